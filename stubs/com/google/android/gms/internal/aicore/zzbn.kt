// Stand-in for the AICore SDK's unavailable notice (not served): tells the listener the error.
package com.google.android.gms.internal.aicore

class zzbn(val service: zzbg<*, *, *>, private val listener: zzbb, private val exception: zzav) : Runnable {
    override fun run() = listener.zza(exception)
}
