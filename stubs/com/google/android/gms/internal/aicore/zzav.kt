// Stand-in for the AICore SDK's exception (not served): a failure with the service's error code.
package com.google.android.gms.internal.aicore

class zzav(val code: Int, message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun zza(code: Int, message: String?, cause: Throwable?) = zzav(code, message, cause)

        @JvmStatic
        fun zzb(code: Int, message: String?, cause: Throwable?) = zzav(code, message, cause)

        @JvmStatic
        fun zzc(code: Int, message: String?, cause: Throwable?) = zzav(code, message, cause)
    }
}
