/*
 * Singleton Supplier, used by zzbt, that returns a new code-6 "AICore service disconnected" error
 * on each get.
 */
package com.google.android.gms.internal.aicore;

import com.google.common.base.Supplier;

final class zzbi implements Supplier {
    static final zzbi zza = new zzbi();

    private zzbi() {}

    @Override // Supplier
    public final Object get() {
        return zzav.zzc(6, "AICore service disconnected", null);
    }
}
