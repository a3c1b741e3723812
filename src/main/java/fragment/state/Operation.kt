package fragment.state

import android.view.View

/**
 * A change of a fragment's view to finalState (see ViewStateApplier).
 */
class Operation(val finalState: Int, val fragment: Fragment) {
    class Fragment(@JvmField val mView: View?)
}
