package app.inference

import android.os.Handler
import android.util.Log
import com.google.android.gms.internal.aicore.zzav
import com.google.android.gms.internal.aicore.zzbb

/**
 * Reports the feature's state, on the handler's thread: unavailable as a warning, ready as info.
 */
class ServiceCallback(private val handler: Handler) : zzbb {
  override fun zza(exception: zzav) {
    handler.post { Log.w(TAG, exception.message, exception) }
  }

  override fun zzb() {
    handler.post { Log.i(TAG, "Feature is ready.") }
  }

  companion object {
    const val TAG = "GenAiClient"
  }
}
