// Stand-in for ViewPager2's next-page accessibility command (an internal class).
package H1

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

class i : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        pager.setCurrentItem(pager.currentItem + 1, true)
        return true
    }
}
