/*
 * Last step of zzbg's cached chain: builds the service from the connection result's binding
 * through zzbg.zze, then wraps it with the result's zzb value in a zzcn holder.
 */
package com.google.android.gms.internal.aicore;

import android.os.RemoteException;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class zzbl implements AsyncFunction {
    private final zzbg zza;

    public zzbl(zzbg inferenceService) {
        this.zza = inferenceService;
    }

    @Override // AsyncFunction
    public final ListenableFuture apply(Object obj) {
        zzaq connectResult = (zzaq) obj;
        zzbg inferenceService = zza;
        Object service;
        try {
            service = inferenceService.zze(connectResult.zza());
        } catch (RemoteException e) {
            return Futures.immediateFailedFuture(zzav.zzb(6, "Failed to initialize service.", e));
        } catch (RuntimeException e2) {
            return Futures.immediateFailedFuture(zzav.zzb(0, "Failed to initialize service.", e2));
        }
        return Futures.immediateFuture(
                new zzcn(
                        service,
                        connectResult.zzb()));
    }
}
