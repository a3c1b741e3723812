/*
 * Settles a CallbackToFutureAdapter completer from zzcu callbacks for one inference that zzbp
 * starts: zza completes the future with the result object, and zzb fails it with zzav.zzb's error
 * for the code and "Inference failed."
 */
package com.google.android.gms.internal.aicore;

import androidx.concurrent.futures.CallbackToFutureAdapter;

final class zzbe implements zzcu {
    private final CallbackToFutureAdapter.Completer zza;

    public zzbe(zzbg inferenceService, CallbackToFutureAdapter.Completer completer) {
        this.zza = completer;
    }

    @Override // com.google.android.gms.internal.aicore.zzcu
    public final void zza(Object obj) {
        this.zza.set(obj);
    }

    @Override // com.google.android.gms.internal.aicore.zzcu
    public final void zzb(int i) {
        this.zza.setException(zzav.zzb(i, "Inference failed.", null));
    }
}
