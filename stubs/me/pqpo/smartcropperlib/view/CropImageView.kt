// Stand-in for me.pqpo.smartcropperlib.view.CropImageView (SmartCropper, not served by Maven Central):
// no edge detection; the crop quad starts at the image's corners and each corner can be dragged.
// crop() cuts the quad out with a perspective transform.
package me.pqpo.smartcropperlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    private var source: Bitmap? = null
    /** Corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom. */
    private var quad: FloatArray? = null
    private var dragged = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1E88E5.toInt(); strokeWidth = 4f }

    fun setImageToCrop(bitmap: Bitmap?) {
        source = bitmap
        quad = bitmap?.let { floatArrayOf(0f, 0f, it.width.toFloat(), 0f, it.width.toFloat(), it.height.toFloat(), 0f, it.height.toFloat()) }
        setImageBitmap(bitmap)
    }

    /**
     * With no image set this throws on the !! calls, whereas SmartCropper's crop() returns null.
     */
    fun crop(): Bitmap {
        val src = source!!
        val q = quad!!
        fun side(i: Int, j: Int) = hypot(q[j] - q[i], q[j + 1] - q[i + 1])
        val w = max(side(0, 2), side(6, 4)).roundToInt()
        val h = max(side(0, 6), side(2, 4)).roundToInt()
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val m = Matrix()
        m.setPolyToPoly(q, 0, floatArrayOf(0f, 0f, w.toFloat(), 0f, w.toFloat(), h.toFloat(), 0f, h.toFloat()), 0, 4)
        Canvas(out).drawBitmap(src, m, Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    /** Bitmap pixels to view coordinates. */
    private fun toView() = Matrix(imageMatrix).apply { postTranslate(paddingLeft.toFloat(), paddingTop.toFloat()) }

    private fun viewQuad(): FloatArray? = quad?.let { q -> FloatArray(8).also { toView().mapPoints(it, q) } }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val v = viewQuad() ?: return
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            canvas.drawLine(v[2 * i], v[2 * i + 1], v[2 * j], v[2 * j + 1], paint)
            canvas.drawCircle(v[2 * i], v[2 * i + 1], 16f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val v = viewQuad() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragged = (0 until 4).minBy { hypot(v[2 * it] - event.x, v[2 * it + 1] - event.y) }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                val p = floatArrayOf(event.x, event.y)
                Matrix().also { toView().invert(it) }.mapPoints(p)
                val src = source!!
                quad!![2 * dragged] = p[0].coerceIn(0f, src.width.toFloat())
                quad!![2 * dragged + 1] = p[1].coerceIn(0f, src.height.toFloat())
                invalidate()
            }
            else -> dragged = -1
        }
        return true
    }
}
