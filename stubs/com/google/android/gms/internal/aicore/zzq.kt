// Stand-in for the AICore SDK's remote session (not served): one preparation or inference, which
// can be cancelled.
package com.google.android.gms.internal.aicore

import android.os.RemoteException

class zzq {
    @Volatile
    var cancelled = false
        private set

    @Throws(RemoteException::class)
    fun zzd() {
        cancelled = true
    }
}
