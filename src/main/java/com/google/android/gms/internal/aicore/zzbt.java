package com.google.android.gms.internal.aicore;

import adapters.CompleterFutures;

import concurrent.AsyncTransform;
import concurrent.ObservableFuture;

final class zzbt implements AsyncTransform {
    private final zzbg zza;

    public zzbt(zzbg inferenceService) {
        this.zza = inferenceService;
    }

    /**
     * The same shape as zzbh, but for preparation. zzbs holds the completer, and zzbi supplies the
     * disconnect error.
     */
    @Override // concurrent.AsyncTransform
    public final ObservableFuture apply(Object obj) {
        return ((zzbf) obj)
                .zzb()
                .zza(
                        CompleterFutures.getFuture(
                                new zzbs(
                                        zza, (zzbf) obj)),
                        zzbi.zza);
    }
}
