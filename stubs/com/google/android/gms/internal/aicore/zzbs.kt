// Stand-in for the AICore SDK's preparation step (not served): prepares the engine on the service
// and completes the completer through zzbc.
package com.google.android.gms.internal.aicore

import android.os.RemoteException
import androidx.concurrent.futures.CallbackToFutureAdapter

class zzbs(private val service: zzbg<*, *, *>, private val holder: zzbf) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val session = try {
            service.zzb(holder.zza(), zzad(zzbc(service, completer)))
        } catch (e: RemoteException) {
            completer.setException(zzav.zzb(6, "Failed to prepare inference engine", e))
            return null
        }
        completer.addCancellationListener({ zzbg.zzi(session) }, service.zzb)
        return "prepareInferenceEngineFuture"
    }
}
