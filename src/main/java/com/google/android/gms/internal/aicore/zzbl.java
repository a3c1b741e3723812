package com.google.android.gms.internal.aicore;

import futures.FutureOps;

import android.os.RemoteException;

import concurrent.AsyncTransform;
import concurrent.ImmediateValueFuture;
import concurrent.ObservableFuture;

final class zzbl implements AsyncTransform {
    private final zzbg zza;

    public zzbl(zzbg inferenceService) {
        this.zza = inferenceService;
    }

    /**
     * Turns the connection result into a service holder. A RemoteException maps to code 6 and any
     * other runtime failure to code 0. Both come back as failed futures, not thrown.
     */
    @Override // concurrent.AsyncTransform
    public final ObservableFuture apply(Object obj) {
        zzaq connectResult = (zzaq) obj;
        zzbg inferenceService = zza;
        Object service;
        try {
            service = inferenceService.zze(connectResult.zza());
        } catch (RemoteException e) {
            return FutureOps.failedFuture(zzav.zzb(6, "Failed to initialize service.", e));
        } catch (RuntimeException e2) {
            return FutureOps.failedFuture(zzav.zzb(0, "Failed to initialize service.", e2));
        }
        return new ImmediateValueFuture(
                new zzcn(
                        service,
                        connectResult.zzb()));
    }
}
