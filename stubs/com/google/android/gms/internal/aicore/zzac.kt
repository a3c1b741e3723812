// Stand-in for the AICore SDK's preparation callback (not served): told of success or a failure code.
package com.google.android.gms.internal.aicore

abstract class zzac {
    abstract fun zzb()

    abstract fun zzc(code: Int)
}
