/*
 * Second step of zzbg.zzc: for the zzbf holder from the cached chain, it builds a
 * CallbackToFutureAdapter future whose zzbp resolver starts inference on the stored request at
 * once, then returns what the holder's zzb().zza makes of that future and the zzbq supplier.
 */
package com.google.android.gms.internal.aicore;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

final class zzbh implements AsyncFunction {
    private final zzbg zza;
    private final Object zzb;

    public zzbh(zzbg inferenceService, Object obj) {
        this.zza = inferenceService;
        this.zzb = obj;
    }

    @Override // AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return ((zzbf) obj)
                .zzb()
                .zza(
                        CallbackToFutureAdapter.getFuture(
                                new zzbp(
                                        zza, (zzbf) obj, zzb)),
                        zzbq.zza);
    }
}
