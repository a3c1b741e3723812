// Stand-in for the AICore SDK's service holder (not served): the service and the provider that
// watches its connection.
package com.google.android.gms.internal.aicore

abstract class zzbf {
    abstract fun zza(): Any

    abstract fun zzb(): zzar
}
