// Stand-in for the AICore SDK's feature record (not served): name, version, type, variant, id and
// size of one feature.
package com.google.android.gms.internal.aicore

class zzd(
    private val name: String,
    private val version: String,
    private val type: Int,
    private val variant: Int,
    private val id: Int,
    private val size: Int,
) {
    fun zzb() = name
    fun zzc() = version
    fun zzd() = type
    fun zze() = variant
    fun zzf() = id
    fun zzg() = size

    companion object {
        @JvmStatic
        fun zza(name: String, version: String, type: Int, variant: Int, id: Int, size: Int) =
            zzd(name, version, type, variant, id, size)
    }
}
