package viewstate

import android.view.View
import android.view.ViewGroup

/**
 * Puts a view in a state: REMOVED takes it out of its parent, the others set its visibility.
 */
object ViewStateApplier {
    const val REMOVED = 0
    const val VISIBLE = 1
    const val GONE = 2
    const val INVISIBLE = 3

    @JvmStatic
    fun applyState(view: View?, state: Int) {
        if (view == null) return
        when (state) {
            REMOVED -> (view.parent as? ViewGroup)?.removeView(view)
            VISIBLE -> view.visibility = View.VISIBLE
            GONE -> view.visibility = View.GONE
            INVISIBLE -> view.visibility = View.INVISIBLE
        }
    }
}
