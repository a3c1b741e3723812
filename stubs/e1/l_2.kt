// Stand-in for an outside class (not served) that serves two callers: ViewPager2's previous-page
// accessibility command, and the continuation a reCAPTCHA retry chains onto the new token.
package e1

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class l_2(private val next: (Task<Any?>) -> Task<Any?> = { it }) : AccessibilityViewCommand, Continuation<Any?, Task<Any?>> {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        pager.setCurrentItem(pager.currentItem - 1, true)
        return true
    }

    override fun then(task: Task<Any?>): Task<Any?> = next(task)
}
