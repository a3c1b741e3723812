// Stand-in for the AICore SDK's inference request (not served): the prompt items and the settings.
package com.google.android.gms.internal.aicore

class zzde private constructor() {
    var items: List<zzda> = emptyList()
        private set
    var temperature = 0f
        private set
    var topK = 1
        private set
    var stopSequences: List<String> = emptyList()
        private set
    var candidateCount = 1
        private set
    var maxTokens = 0
        private set
    var seed = 0
        private set

    fun zza(items: List<zzda>) { this.items = items }
    fun zzb(temperature: Float) { this.temperature = temperature }
    fun zzc(topK: Int) { this.topK = topK }
    fun zzd(stopSequences: List<String>) { this.stopSequences = stopSequences }
    fun zze(candidateCount: Int) { this.candidateCount = candidateCount }
    fun zzf(maxTokens: Int) { this.maxTokens = maxTokens }
    fun zzg(seed: Int) { this.seed = seed }
    fun zzl(): zzde = this

    companion object {
        @JvmStatic
        fun zzm() = zzde()
    }
}
