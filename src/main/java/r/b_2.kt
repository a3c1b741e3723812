package r

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * A card's rounded background: corner radius `a`, shadow padding `e`, and whether the padding
 * (`f`) and the corners (`g`) inset the drawn rectangle.
 */
class b_2(color: Int, var a: Float) : Drawable() {
    var e = 0f
    var f = false
    var g = true
    val boundsF = RectF()
    val boundsI = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    /** Recomputes the drawn rectangle from the given bounds, or from the drawable's own when null. */
    fun b(bounds: Rect?) {
        val rect = bounds ?: getBounds()
        boundsI.set(rect)
        if (f) {
            boundsI.inset(ceil(c_2.a(e, a, g)).toInt(), ceil(c_2.b(e, a, g)).toInt())
        }
        boundsF.set(boundsI)
    }

    override fun onBoundsChange(bounds: Rect) = b(bounds)

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(boundsF, a, a, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
