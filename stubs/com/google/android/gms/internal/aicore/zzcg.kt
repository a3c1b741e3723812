// Stand-in for the AICore SDK's feature client (not served): lists the service's features and
// their status, and hands out the provider that connects to the service.
package com.google.android.gms.internal.aicore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class zzcg(val options: zzau) : AutoCloseable {
    private val provider = zzar(options)

    fun zza(): Task<List<zzaw>> = Tasks.forResult(AiCoreService.features.map { zzaw.zzg(it) })

    fun zzb(feature: zzaw): Task<Int> = Tasks.forResult(AiCoreService.status(feature.zze()))

    fun zzc(): zzar = provider

    override fun close() = provider.close()
}
