// Stand-in for the AICore SDK's connection result (not served): the binding and its provider.
package com.google.android.gms.internal.aicore

class zzaq(private val binding: zzi, private val provider: zzar) {
    fun zza() = binding

    fun zzb() = provider
}
