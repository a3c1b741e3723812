/*
 * Drives Operation and OperationRunnable against a SpecialEffectsController's pending and running
 * lists, and SavedStateSaver against either a FragmentHost or a StateHandle. The third argument of
 * OperationRunnable picks the step: 0 applies the operation's view state only while the operation
 * is still pending, and 1 takes it out of both lists. So the order of runs decides whether a view
 * changes. SavedStateSaver's second argument picks which source it reads.
 */
package fragment.state

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.savedstate.SavedStateRegistry
import handle.StateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.ViewStateApplier

@RunWith(RobolectricTestRunner::class)
class FragmentStateTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun operationsApplyTheirStateOnlyWhilePending() {
        val view = View(context)
        val parent = FrameLayout(context).apply { addView(view) }
        val hide = Operation(ViewStateApplier.GONE, Operation.Fragment(view))
        val controller = SpecialEffectsController()
        controller.pendingOperations.add(hide)
        controller.runningOperations.add(hide)

        // hide is pending, so its GONE state lands on the view. The REMOVED operation was never
        // added to pending, so the view keeps its parent.
        OperationRunnable(controller, hide, 0).run()
        assertEquals(View.GONE, view.visibility)
        OperationRunnable(controller, Operation(ViewStateApplier.REMOVED, Operation.Fragment(view)), 0).run()
        assertSame(parent, view.parent)

        // Once step 1 empties both lists, applying hide again does nothing and the restored
        // VISIBLE stays.
        OperationRunnable(controller, hide, 1).run()
        assertTrue(controller.pendingOperations.isEmpty() && controller.runningOperations.isEmpty())
        view.visibility = View.VISIBLE
        OperationRunnable(controller, hide, 0).run()
        assertEquals(View.VISIBLE, view.visibility)

        // Being in the pending list is enough: remove is not in running, yet applying it detaches
        // the view.
        val remove = Operation(ViewStateApplier.REMOVED, Operation.Fragment(view))
        controller.pendingOperations.add(remove)
        OperationRunnable(controller, remove, 0).run()
        assertEquals(null, view.parent)
    }

    @Test
    fun savedStateComesFromTheHostOrTheHandle() {
        val host = FragmentHost()
        host.fragmentStates["list"] = Bundle().apply { putInt("scroll", 4) }
        // With source 0, the host's per-fragment bundles come back under their own keys.
        assertEquals(4, SavedStateSaver(host, 0).saveState().getBundle("list")!!.getInt("scroll"))

        val handle = StateHandle()
        handle.set(1, "count")
        handle.flows["query"] = MutableStateFlow<Any?>("notes")
        handle.providers["child"] = SavedStateRegistry.SavedStateProvider { Bundle().apply { putString("tab", "todos") } }
        // With source 1, plain values, each flow's current value and each provider's bundle all
        // land flat in one bundle, one key per entry. set takes the value first, then the key.
        val state = SavedStateSaver(handle, 1).saveState()
        assertEquals(setOf("count", "query", "child"), state.keySet())
        assertEquals(1, state.getInt("count"))
        assertEquals("notes", state.getString("query"))
        assertEquals("todos", state.getBundle("child")!!.getString("tab"))
        // A handle with nothing in it gives an empty bundle.
        assertTrue(SavedStateSaver(StateHandle(), 1).saveState().isEmpty)
    }
}
