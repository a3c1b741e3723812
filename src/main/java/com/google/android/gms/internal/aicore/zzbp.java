/*
 * Starts one inference when CallbackToFutureAdapter.getFuture attaches the completer. It calls
 * zzbg.zzd with the holder's service, the request and a zzbe that settles the completer, then
 * links cancellation of the future to the returned session.
 */
package com.google.android.gms.internal.aicore;

import android.os.RemoteException;

import androidx.concurrent.futures.CallbackToFutureAdapter;

final class zzbp implements CallbackToFutureAdapter.Resolver {
    private final zzbf zzb;
    private final zzbg zza;
    private final Object zzc;

    public zzbp(
            zzbg inferenceService,
            zzbf serviceHolder,
            Object obj) {
        this.zza = inferenceService;
        this.zzb = serviceHolder;
        this.zzc = obj;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object request = this.zzc;
        zzbf serviceHolder = this.zzb;
        zzbg inferenceService = this.zza;
        zzq session;
        try {
            session =
                    inferenceService.zzd(
                            serviceHolder.zza(),
                            request,
                            new zzbe(inferenceService, completer));
        } catch (RemoteException e) {
            completer.setException(zzav.zzb(6, "Failed to run inference", e));
            return null;
        } catch (RuntimeException e2) {
            completer.setException(zzav.zzb(0, "Failed to run inference", e2));
            return null;
        }
        // Cancelling the future runs zzbg.zzh on executor zzb.
        completer.addCancellationListener(() -> zzbg.zzh(session), inferenceService.zzb);
        return "runInferenceFuture";
    }
}
