// Stand-in for the AICore SDK's feature listener (not served): told when a feature is unavailable
// or ready.
package com.google.android.gms.internal.aicore

interface zzbb {
    fun zza(exception: zzav)

    fun zzb()
}
