// Stand-in for the AICore SDK's inference client (not served): runs each request through zzbg's
// setup chain on the AICore service and hands the result on as a Task.
package com.google.android.gms.internal.aicore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.ExecutionException

class zzdh private constructor(private val service: zzbg<Any, zzde, zzdf>) {
    fun zzc(request: zzde): Task<zzdf> {
        val future = service.zzc(request)
        val source = TaskCompletionSource<zzdf>()
        future.addListener({
            try {
                source.setResult(future.get() as zzdf)
            } catch (e: ExecutionException) {
                source.setException(e.cause as? Exception ?: e)
            } catch (e: Exception) {
                source.setException(e)
            }
        }, MoreExecutors.directExecutor())
        return source.task
    }

    private class Engine(provider: zzar, model: zzaw, listener: zzbb) : zzbg<Any, zzde, zzdf>(provider, model, listener) {
        override fun zze(serviceBinding: zzi): Any = serviceBinding.zza()

        override fun zzb(service: Any, options: zzad): zzq {
            options.callback.zzb()
            return zzq()
        }

        override fun zzd(service: Any, request: Any, listener: zzcu): zzq {
            listener.zza((service as AiCoreService).generate(request as zzde))
            return zzq()
        }
    }

    companion object {
        @JvmStatic
        fun zzl(featureClient: zzcg, feature: zzaw, listener: zzbb) = zzdh(Engine(featureClient.zzc(), feature, listener))
    }
}
