// Stand-in for the AICore SDK's service binding (not served): the bound service.
package com.google.android.gms.internal.aicore

class zzi(private val service: AiCoreService) {
    fun zza() = service
}
