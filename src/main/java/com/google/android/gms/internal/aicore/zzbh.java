package com.google.android.gms.internal.aicore;

import adapters.CompleterFutures;

import concurrent.AsyncTransform;
import concurrent.ObservableFuture;

final class zzbh implements AsyncTransform {
    private final zzbg zza;
    private final Object zzb;

    public zzbh(zzbg inferenceService, Object obj) {
        this.zza = inferenceService;
        this.zzb = obj;
    }

    /**
     * Wraps one inference in a completer future. The future goes to the holder's zzb().zza
     * together with zzbq, which supplies the disconnect error.
     */
    @Override // concurrent.AsyncTransform
    public final ObservableFuture apply(Object obj) {
        return ((zzbf) obj)
                .zzb()
                .zza(
                        CompleterFutures.getFuture(
                                new zzbp(
                                        zza, (zzbf) obj, zzb)),
                        zzbq.zza);
    }
}
