/*
 * Exercises RecaptchaCallWrapper in three roles. The first is a Continuation over finished token
 * tasks, where only an INVALID_RECAPTCHA_TOKEN failure causes a token refresh and one more pass
 * through the chained continuation. It also runs blocks on an executor. Finally, it sets up page
 * actions on a ViewPager2. The last two tests assign other objects to its tenant, client and
 * continuation fields, then observe the running thread or the accessibility actions stored on the
 * pager.
 */
package app.database

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.internal.RecaptchaTokenClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import android.R.id.accessibilityActionPageDown as DOWN
import android.R.id.accessibilityActionPageLeft as LEFT
import android.R.id.accessibilityActionPageRight as RIGHT
import android.R.id.accessibilityActionPageUp as UP

@RunWith(RobolectricTestRunner::class)
class RecaptchaCallWrapperTest {
    @Test
    fun anInvalidTokenIsRetriedOnceAndOtherResultsPassThrough() {
        val client = RecaptchaTokenClient()
        val chained = ArrayList<Any?>()
        // The chained continuation records every result it is handed and returns its input
        // unchanged, so chained shows how often the wrapper passed a task on.
        val wrapper = RecaptchaCallWrapper("tenant-a", client, RecaptchaAction("signIn"), Continuation<Any?, Task<Any?>> { chained.add(it.result); it })
        val success = Tasks.forResult<Any?>("token")
        // A successful task, and below any failure other than the invalid-token one, comes back as
        // the same instance with no refresh.
        assertSame(success, wrapper.then(success))
        val other = Tasks.forException<Any?>(IllegalStateException("network"))
        assertSame(other, wrapper.then(other))
        assertEquals(0, client.refreshes)

        // Idling the main looper lets the retry finish before result is read; the new token
        // carries the tenant and action name given to the constructor.
        val retried = wrapper.then(Tasks.forException<Any?>(Exception("INVALID_RECAPTCHA_TOKEN"))) as Task<*>
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token:tenant-a:signIn:1", retried.result)
        assertEquals(listOf<Any?>("token:tenant-a:signIn:1"), chained)
        assertEquals(1, client.refreshes)
    }

    @Test
    fun runOnExecutorRunsOnTheWrappersExecutor() {
        // Here tenant holds an Executor; runOnExecutor must run the block on it, so the recorded
        // thread differs from the test's own thread.
        val wrapper = RecaptchaCallWrapper().apply { tenant = Executors.newSingleThreadExecutor() }
        val done = CountDownLatch(1)
        var thread: Thread? = null
        wrapper.runOnExecutor { thread = Thread.currentThread(); done.countDown() }
        // If the block never ran, the await gives up after five seconds and thread!! throws.
        done.await(5, TimeUnit.SECONDS)
        assertNotSame(Thread.currentThread(), thread!!)
    }

    /**
     * Adapter with a fixed number of blank full-size pages; that count decides which page actions
     * are offered.
     */
    private class Pages(val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount() = count
    }

    private val pager = ViewPager2(RuntimeEnvironment.getApplication())
    /**
     * tenant and client hold the commands that move one page forward and back, and continuation is
     * the pager the actions are put on.
     */
    private val wrapper = RecaptchaCallWrapper().apply {
        tenant = AccessibilityViewCommand { _, _ -> pager.setCurrentItem(pager.currentItem + 1, true); true }
        client = AccessibilityViewCommand { _, _ -> pager.setCurrentItem(pager.currentItem - 1, true); true }
        continuation = pager
    }

    @Suppress("UNCHECKED_CAST")
    private fun actions(): Map<Int, AccessibilityActionCompat> {
        wrapper.configureAccessibility()
        val actions = pager.getTag(androidx.core.R.id.tag_accessibility_actions) as List<AccessibilityActionCompat>? ?: emptyList()
        return actions.associateBy { it.id }
    }

    @Test
    fun pageActionsFollowThePagerAndMoveIt() {
        // With no adapter, and again with zero pages, no page action is offered.
        assertEquals(emptySet<Int>(), actions().keys)
        pager.adapter = Pages(0)
        assertEquals(emptySet<Int>(), actions().keys)

        pager.adapter = Pages(3)
        // On the first of three pages only RIGHT exists; performing it runs the forward command,
        // moving to page 1.
        assertEquals(setOf(RIGHT), actions().keys)
        actions()[RIGHT]!!.perform(pager, null)
        assertEquals(1, pager.currentItem)
        assertEquals(setOf(LEFT, RIGHT), actions().keys)
        pager.currentItem = 2
        assertEquals(setOf(LEFT), actions().keys)
        actions()[LEFT]!!.perform(pager, null)
        assertEquals(1, pager.currentItem)

        // Turning user input off removes every page action.
        pager.isUserInputEnabled = false
        assertEquals(emptySet<Int>(), actions().keys)
        pager.isUserInputEnabled = true

        pager.currentItem = 0
        // In right-to-left layout, forward from page 0 is exposed as LEFT, and performing it still
        // moves to page 1.
        pager.layoutDirection = View.LAYOUT_DIRECTION_RTL
        assertEquals(setOf(LEFT), actions().keys)
        actions()[LEFT]!!.perform(pager, null)
        assertEquals(1, pager.currentItem)

        // Vertical orientation uses DOWN at the first page and UP at the last instead of the
        // horizontal actions.
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.currentItem = 0
        assertEquals(setOf(DOWN), actions().keys)
        pager.currentItem = 2
        assertEquals(setOf(UP), actions().keys)
    }
}
