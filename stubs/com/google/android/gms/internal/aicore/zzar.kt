// Stand-in for the AICore SDK's service provider (not served): its executors, the connection to
// the service, feature status and download, and the failure of work when the connection is gone.
package com.google.android.gms.internal.aicore

import com.google.common.base.Supplier
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

class zzar(options: zzau) {
    private val executor = options.executor ?: MoreExecutors.directExecutor()
    @Volatile
    private var connection: ListenableFuture<*>? = null

    val connected get() = connection != null

    fun zze(): Executor = executor

    fun zzf(): Executor = executor

    @Synchronized
    fun zzd(): ListenableFuture<*> = connection ?: Futures.immediateFuture(zzaq(zzi(AiCoreService), this)).also { connection = it }

    fun zzb(model: zzaw): ListenableFuture<*> = Futures.immediateFuture(AiCoreService.status(model.zze()))

    fun zzc(model: zzaw, listener: zzbb): ListenableFuture<*> {
        AiCoreService.download(model.zze())
        zzf().execute { listener.zzb() }
        return Futures.immediateFuture(null)
    }

    /** The work's future while connected; else a failure with the supplier's error. */
    fun zza(future: ListenableFuture<*>, disconnected: Supplier<*>): ListenableFuture<*> =
        if (connected) future else Futures.immediateFailedFuture<Any?>(disconnected.get() as Throwable)

    @Synchronized
    fun close() {
        connection = null
    }
}
