// Stand-in for the AICore SDK's service provider (not served): its executors, the connection to
// the service, feature status and download, and the failure of work when the connection is gone.
package com.google.android.gms.internal.aicore

import concurrent.ImmediateValueFuture
import concurrent.ListeningExecutor
import concurrent.ObservableFuture
import futures.FutureOps
import suppliers.ValueSupplier
import java.util.concurrent.Executor

class zzar(options: zzau) {
    private val executor = ListeningExecutor(options.executor ?: concurrent.SameThreadExecutor)
    @Volatile
    private var connection: ObservableFuture<*>? = null

    val connected get() = connection != null

    fun zze(): ListeningExecutor = executor

    fun zzf(): Executor = executor

    @Synchronized
    fun zzd(): ObservableFuture<*> = connection ?: ImmediateValueFuture(zzaq(zzi(AiCoreService), this)).also { connection = it }

    fun zzb(model: zzaw): ObservableFuture<*> = ImmediateValueFuture(AiCoreService.status(model.zze()))

    fun zzc(model: zzaw, listener: zzbb): ObservableFuture<*> {
        AiCoreService.download(model.zze())
        zzf().execute { listener.zzb() }
        return ImmediateValueFuture.NULL_FUTURE
    }

    /** The work's future while connected; else a failure with the supplier's error. */
    fun zza(future: ObservableFuture<*>, disconnected: ValueSupplier): ObservableFuture<*> =
        if (connected) future else FutureOps.failedFuture(disconnected.get() as Throwable)

    @Synchronized
    fun close() {
        connection = null
    }
}
