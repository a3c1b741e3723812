package com.google.android.gms.internal.aicore;

import suppliers.ValueSupplier;

final class zzbq implements ValueSupplier {
    static final zzbq zza = new zzbq();

    private zzbq() {}

    @Override // suppliers.ValueSupplier
    public final Object get() {
        // Builds a new code-6 disconnect error on each call.
        return zzav.zzc(6, "AICore service disconnected", null);
    }
}
