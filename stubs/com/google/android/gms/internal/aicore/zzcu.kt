// Stand-in for the AICore SDK's inference listener (not served): told the result or an error code.
package com.google.android.gms.internal.aicore

interface zzcu {
    fun zza(result: Any?)

    fun zzb(code: Int)
}
