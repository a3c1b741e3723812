package app.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * A card's rounded background: its corner radius, its shadow padding, and whether the padding
 * and the corners inset the drawn rectangle.
 */
class RoundRectDrawable(color: Int, var radius: Float) : Drawable() {
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true
    val boundsF = RectF()
    val boundsI = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    /** Recomputes the drawn rectangle from the given bounds, or from the drawable's own when null. */
    fun updateBounds(bounds: Rect?) {
        val rect = bounds ?: getBounds()
        boundsI.set(rect)
        if (insetForPadding) {
            boundsI.inset(ceil(CardShadow.calculateHorizontalPadding(padding, radius, insetForRadius)).toInt(), ceil(CardShadow.calculateVerticalPadding(padding, radius, insetForRadius)).toInt())
        }
        boundsF.set(boundsI)
    }

    override fun onBoundsChange(bounds: Rect) = updateBounds(bounds)

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(boundsF, radius, radius, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
