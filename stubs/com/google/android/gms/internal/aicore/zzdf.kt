// Stand-in for the AICore SDK's inference result (not served): the answers.
package com.google.android.gms.internal.aicore

class zzdf(private val candidates: List<zzda>) {
    fun zza() = candidates
}
