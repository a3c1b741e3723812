package app.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

/**
 * What a card's padding is applied through: its rounded background, the card, and the shadow
 * padding around its content.
 */
class CardViewDelegate(val cardBackground: Drawable, val cardView: View) {
    val shadowPadding = Rect()

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        shadowPadding.set(left, top, right, bottom)
        cardView.requestLayout()
    }
}
