/*
 * Pairs a Lifecycle with an untyped, growable list of pending items.
 */
package activity.result

import androidx.lifecycle.Lifecycle

class LifecycleQueue(val lifecycle: Lifecycle) {
  val queue = ArrayList<Any>()
}
