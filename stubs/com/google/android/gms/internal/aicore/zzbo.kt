// Stand-in for the AICore SDK's ready notice (not served): tells the listener the feature is ready.
package com.google.android.gms.internal.aicore

class zzbo(val service: zzbg<*, *, *>, private val listener: zzbb) : Runnable {
    override fun run() = listener.zzb()
}
