// Stand-in for the AICore SDK's content item (not served): a text with its role, and the stop
// reason when it is an answer.
package com.google.android.gms.internal.aicore

class zzda(private val role: Int, private val text: String, private val stopReason: Int = 0) {
    fun zza() = text

    fun zzb() = role

    fun zzc() = stopReason

    companion object {
        @JvmStatic
        fun zzg(role: Int, text: String) = zzda(role, text)
    }
}
