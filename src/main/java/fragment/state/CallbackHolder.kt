/*
 * Holds a FragmentHost's listener list, optional callback and enabled flag.
 */
package fragment.state

import java.util.concurrent.CopyOnWriteArrayList

class CallbackHolder(val owner: FragmentHost) {
  val listeners = CopyOnWriteArrayList<Runnable>()
  var callback: (() -> Unit)? = null
  var enabled = false
}
