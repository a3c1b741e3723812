package com.google.android.gms.internal.aicore;

import com.google.common.util.concurrent.FutureCallback;

final class zzbd implements FutureCallback {
    final zzbg zza;

    public zzbd(zzbg inferenceService) {
        this.zza = inferenceService;
    }

    @Override // FutureCallback
    public final void onSuccess(Object obj) {
        zzbf serviceHolder = (zzbf) obj;
    }

    /**
     * Runs when the cached setup chain fails. It clears zzj under the same lock that zzl takes, so
     * the next zzl call rebuilds the chain.
     */
    @Override // FutureCallback
    public final void onFailure(Throwable throwable) {
        zzbg inferenceService = this.zza;
        // Drop the cached connection so the next call builds a new one.
        synchronized (inferenceService.zzj()) {
            inferenceService.zzk(null);
        }
    }
}
