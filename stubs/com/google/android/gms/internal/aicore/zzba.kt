// Stand-in for the AICore SDK's feature (not served): the values of a feature record.
package com.google.android.gms.internal.aicore

class zzba(
    private val name: String,
    private val version: String,
    private val type: Int,
    private val variant: Int,
    private val id: Int,
    private val size: Int,
) : zzaw() {
    override fun zza() = name
    override fun zzb() = version
    override fun zzc() = type
    override fun zzd() = variant
    override fun zze() = id
    override fun zzf() = size
}
