package app.inference

import android.os.Handler
import android.os.Looper
import android.util.LruCache

/**
 * Keeps up to maxSize entries, and the main-thread handler that the service's callback reports on.
 */
class Cache<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize) {
  val handler = Handler(Looper.getMainLooper())
}
