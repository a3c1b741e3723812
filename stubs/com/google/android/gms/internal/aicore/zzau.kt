// Stand-in for the AICore SDK's client options (not served): context, executor and listener.
package com.google.android.gms.internal.aicore

import android.content.Context
import java.util.concurrent.Executor

class zzau private constructor(val context: Context) {
    var executor: Executor? = null
        private set
    var listener: zzbb? = null
        private set

    fun zza(executor: Executor) {
        this.executor = executor
    }

    fun zzb(listener: zzbb?) {
        this.listener = listener
    }

    fun zzd(): zzau = this

    companion object {
        @JvmStatic
        fun zze(context: Context) = zzau(context)
    }
}
