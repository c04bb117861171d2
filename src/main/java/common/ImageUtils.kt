/*
 * Bitmap helpers for scaling a bitmap to fit a box and for rotating it.
 */
package common

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.math.min

object ImageUtils {
    /**
     * Scales [src] to the largest size within maxWidth x maxHeight that keeps its aspect ratio;
     * null when that size is empty.
     */
    fun cropBitmap(src: Bitmap, maxHeight: Int, maxWidth: Int): Bitmap? {
        // Example: a 2000 x 1000 bitmap into 800 x 800 gives min(0.4, 0.8) = 0.4, so 800 x 400; a
        // smaller bitmap is scaled up.
        val scale = min(maxWidth.toFloat() / src.width, maxHeight.toFloat() / src.height)
        val width = (src.width * scale).toInt()
        val height = (src.height * scale).toInt()
        return if (width > 0 && height > 0) Bitmap.createScaledBitmap(src, width, height, true) else null
    }

    fun rotateBitmap(src: Bitmap?, degree: Int): Bitmap? {
        if (src == null) return null
        // Rotates about the origin; createBitmap sizes the result to the rotated bounds, so 90
        // degrees swaps width and height.
        val matrix = Matrix().apply { setRotate(degree.toFloat()) }
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }
}
