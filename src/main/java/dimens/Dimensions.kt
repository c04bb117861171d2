/*
 * Converts dp values to pixels using the display density, rounding by adding 0.5 before
 * truncating.
 */
package dimens

import android.content.Context
import android.view.View

/**
 * @return dp转px
 */
fun Context.dpToPx(dp:Int):Int{
    val scale = resources.displayMetrics.density
    // For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
    return (dp * scale+0.5f).toInt()
}

fun View.dpToPx(dp:Int):Int{
    val scale = resources.displayMetrics.density
    return (dp * scale+0.5f).toInt()
}
