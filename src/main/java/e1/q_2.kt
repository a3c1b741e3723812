package e1

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

/**
 * What a card's padding is applied through: its rounded background (`b`), the card (`c`), and
 * the shadow padding around its content (`g`).
 */
class q_2(val b: Drawable, val c: View) {
    val shadowPadding = Rect()

    fun g(left: Int, top: Int, right: Int, bottom: Int) {
        shadowPadding.set(left, top, right, bottom)
        c.requestLayout()
    }
}
