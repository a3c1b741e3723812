// Stand-in for the AICore SDK's service holder (not served).
package com.google.android.gms.internal.aicore

class zzcn(private val service: Any, private val provider: zzar) : zzbf() {
    override fun zza() = service

    override fun zzb() = provider
}
