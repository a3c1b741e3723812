/*
 * Singleton Supplier, used by zzbh, that returns a new code-6 "AICore service disconnected" error
 * on each get.
 */
package com.google.android.gms.internal.aicore;

import com.google.common.base.Supplier;

final class zzbq implements Supplier {
    static final zzbq zza = new zzbq();

    private zzbq() {}

    @Override // Supplier
    public final Object get() {
        return zzav.zzc(6, "AICore service disconnected", null);
    }
}
