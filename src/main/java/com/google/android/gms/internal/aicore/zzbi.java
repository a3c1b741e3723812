package com.google.android.gms.internal.aicore;

import suppliers.ValueSupplier;

final class zzbi implements ValueSupplier {
    static final zzbi zza = new zzbi();

    private zzbi() {}

    /**
     * Builds a new code-6 disconnect error on each call.
     */
    @Override // suppliers.ValueSupplier
    public final Object get() {
        return zzav.zzc(6, "AICore service disconnected", null);
    }
}
