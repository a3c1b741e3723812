/*
 * Second step of zzbg.zza: for the zzbf holder from the cached chain, it builds a
 * CallbackToFutureAdapter future with a zzbs resolver, then returns what the holder's zzb().zza
 * makes of that future and the zzbi supplier.
 */
package com.google.android.gms.internal.aicore;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

final class zzbt implements AsyncFunction {
    private final zzbg zza;

    public zzbt(zzbg inferenceService) {
        this.zza = inferenceService;
    }

    @Override // AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return ((zzbf) obj)
                .zzb()
                .zza(
                        CallbackToFutureAdapter.getFuture(
                                new zzbs(
                                        zza, (zzbf) obj)),
                        zzbi.zza);
    }
}
