/*
 * ViewPager2 page transformer that shrinks and fades pages linearly with their distance from the
 * centre, capped at one page away.
 */
package com.vallelia.wrongbook.views.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Pages away from the centre shrink and/or fade, each by up to its factor at one page away.
 */
class ScaleAlphaPageTransformer : ViewPager2.PageTransformer {
    private var scaleEnabled = true
    private var alphaEnabled = true

    /**
     * A disabled effect is no longer set, so pages keep whatever scale or alpha they already had.
     */
    fun configure(scaleEnabled: Boolean, alphaEnabled: Boolean) {
        this.scaleEnabled = scaleEnabled
        this.alphaEnabled = alphaEnabled
    }

    override fun transformPage(page: View, position: Float) {
        // position is 0 for the centred page and ±1 for its neighbours. Example: 0.5 gives scale
        // 0.925 and alpha 0.75; 1 or beyond gives 0.85 and 0.5.
        val offset = min(abs(position), 1f)
        if (scaleEnabled) {
            page.scaleX = 1 - 0.15f * offset
            page.scaleY = 1 - 0.15f * offset
        }
        if (alphaEnabled) {
            page.alpha = 1 - 0.5f * offset
        }
    }
}
