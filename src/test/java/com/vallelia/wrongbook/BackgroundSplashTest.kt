/*
 * Robolectric tests that a long enough stay in the background covers the current page with
 * SplashActivity, which then returns to that same page. Host sends the app to the background for a
 * given time and idles it. Each stay is STOP_DELAY plus the time counted as being away, and
 * App.isShow tells whether the splash is covering a page.
 */
package com.vallelia.wrongbook

import android.view.View
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.MainActivity
import com.vallelia.wrongbook.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ProcessLifecycleOwner reports the stop 700 ms after the last activity paused. */
private const val STOP_DELAY = 700L

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [APP_CLOCK_1, APP_CLOCK_2])
class BackgroundSplashTest {
    @Test
    fun aLongStayInTheBackgroundShowsTheSplashWhichReturnsToThePage() {
        val host = agreed()
        val main = host.top
        // 8 s away after the stop is reported.
        host.background(STOP_DELAY + 8000)
        assertTrue(host.top is SplashActivity)
        // App.isShow is true while the splash covers the page.
        assertTrue(App.isShow)
        host.idle(3500)
        // After 3.5 s the splash closes on its own, back to the same MainActivity instance rather
        // than a new one.
        assertSame(main, host.top)
        assertEquals(1, host.activities.size)
        assertFalse(App.isShow)

        // 跳过 returns to the page at once, and nothing opens on top of it afterwards.
        host.background(STOP_DELAY + 8000).idle(1000)
        assertTrue(host.top is SplashActivity)
        assertSame(main, host.click(host.top.findViewById<View>(R.id.skipText)).top)
        host.idle(3500)
        assertSame(main, host.top)
        assertEquals(1, host.activities.size)
    }

    @Test
    fun onlyWholeSecondsAboveTheIntervalCount() {
        val host = agreed()
        // 5.5 s away is too short while 6.5 s is enough, so the half second does not push a stay
        // over the limit.
        host.background(STOP_DELAY + 5500)
        assertTrue(host.top is MainActivity)
        host.background(STOP_DELAY + 6500)
        assertTrue(host.top is SplashActivity)
        // A stay past a whole minute counts in full, not as the 0.5 s above it.
        host.idle(3500).background(STOP_DELAY + 60_500)
        assertTrue(host.top is SplashActivity)
    }

    @Test
    fun theSplashPageItselfIsNotCoveredAgain() {
        // Here the launched page is the splash itself; a long stay in the background adds no
        // second one, and App.isShow stays false.
        val host = Host().launch()
        host.background(STOP_DELAY + 8000)
        assertEquals(1, host.activities.size)
        assertFalse(App.isShow)
    }
}
