/*
 * Settles a CallbackToFutureAdapter completer from zzac callbacks: zzb completes the future with
 * null, and zzc fails it with zzav.zzc's error for the given code and "Preparation failed."
 */
package com.google.android.gms.internal.aicore;

import androidx.concurrent.futures.CallbackToFutureAdapter;

final class zzbc extends zzac {
    final CallbackToFutureAdapter.Completer zza;

    public zzbc(zzbg inferenceService, CallbackToFutureAdapter.Completer completer) {
        this.zza = completer;
    }

    @Override // com.google.android.gms.internal.aicore.zzac
    public final void zzb() {
        this.zza.set(null);
    }

    @Override // com.google.android.gms.internal.aicore.zzac
    public final void zzc(int i) {
        this.zza.setException(zzav.zzc(i, "Preparation failed.", null));
    }
}
