/*
 * Checks small helpers in two groups: plain JVM value types (date snapshots and integer ranges)
 * under a normal JUnit runner, and Android-bound helpers under Robolectric. The JVM group compares
 * values by equality, hash and ordering. The Android group builds real app state through Host,
 * then reads LiveData defaults, window flags, pixel conversion, lifecycle-bound handlers,
 * main-looper messages and a random source. Its steps run in order on one launched app, and the
 * status-bar and dp checks use the activity that the launch left on top.
 */
package com.vallelia.wrongbook

import android.graphics.Color
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.common.StatusBarUtil
import app.random.ThreadLocalRandomSource
import app.range.ClosedRange
import app.range.IntegerRange
import calendar.DateSnapshot
import calendar.snapshot
import com.example.mvvmlibrary.callback.livedata.BooleanLiveData
import com.example.mvvmlibrary.callback.livedata.ByteLiveData
import com.example.mvvmlibrary.callback.livedata.DoubleLiveData
import com.example.mvvmlibrary.callback.livedata.IntLiveData
import com.example.mvvmlibrary.callback.livedata.ShortLiveData
import com.example.mvvmlibrary.callback.livedata.StringLiveData
import com.example.mvvmlibrary.callback.livedata.event.EventLiveData
import com.example.mvvmlibrary.ext.lifecycle.KtxAppLifeObserver
import com.example.mvvmlibrary.ext.lifecycle.KtxHandler
import com.vallelia.wrongbook.support.Host
import coroutines.android.MainDispatchers
import dimens.dpToPx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.ThreadLocalRandom

/** J17 and J18: plain JVM helpers. */
class HelpersTest {
    @Test
    fun dateSnapshots() {
        // The snapshot is taken before the calendar moves a day on, so leapDay must keep its own
        // copy of the fields; the later calendar.snapshot() stands for the following day.
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 29) }
        val leapDay = calendar.snapshot()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // DateSnapshot takes month, day, year, in that order, and equal fields give equal values
        // and hashes.
        assertEquals(DateSnapshot(Calendar.FEBRUARY, 29, 2024), leapDay)
        assertEquals(DateSnapshot(Calendar.FEBRUARY, 29, 2024).hashCode(), leapDay.hashCode())
        assertTrue(leapDay < calendar.snapshot())
        // Ordering compares year first, then month, then day: the previous year's last day is
        // smaller, an earlier month with a larger day is still smaller, and a later year with a
        // smaller day is larger.
        assertTrue(DateSnapshot(Calendar.DECEMBER, 31, 2023) < leapDay)
        assertTrue(DateSnapshot(Calendar.JANUARY, 30, 2024) < leapDay)
        assertTrue(DateSnapshot(Calendar.FEBRUARY, 1, 2025) > leapDay)
        assertEquals(0, leapDay.compareTo(DateSnapshot(Calendar.FEBRUARY, 29, 2024)))
        assertEquals(leapDay, leapDay.toCalendar().snapshot())
    }

    @Test
    fun integerRanges() {
        // Both bounds are inclusive: 3 and 7 are inside, 2 and 8 are not, and the companion helper
        // answers the same as the member calls.
        val range = IntegerRange(3, 7)
        assertTrue(range.contains(3) && range.contains(7) && ClosedRange.ClosedRangeHelper.contains(range, 7))
        assertFalse(range.contains(2) || range.contains(8) || range.isEmpty())
        assertNotEquals(IntegerRange(3, 8), range)
        assertEquals(IntegerRange(3, 7).hashCode(), range.hashCode())
        // A start above the end makes an empty range, and such a range equals IntegerRange.Empty
        // with the same hash, whatever bounds it was built with.
        val empty = IntegerRange(5, 1)
        assertTrue(empty.isEmpty() && ClosedRange.ClosedRangeHelper.isEmpty(empty) && !empty.contains(3))
        assertEquals(IntegerRange.Empty, empty)
        assertEquals(IntegerRange.Empty.hashCode(), empty.hashCode())
    }
}

/** J19 and J20: helpers that need Android. */
@RunWith(RobolectricTestRunner::class)
class AndroidHelpersTest {
    @Test
    fun defaultingLiveData() {
        // Each typed LiveData starts with a non-null default, in the order Boolean, Byte, Double,
        // Int, Short, String.
        assertEquals(listOf(false, 0.toByte(), 0.0, 0, 0.toShort(), ""),
            listOf(BooleanLiveData().value, ByteLiveData().value, DoubleLiveData().value, IntLiveData().value, ShortLiveData().value, StringLiveData().value))
        val text = StringLiveData().apply { value = "a" }
        assertEquals("a", text.value)
        // Setting null on StringLiveData reads back as its empty default, not null.
        text.value = null
        assertEquals("", text.value)

        // A value set before anyone observes is not delivered to a later observer; only the change
        // made after subscribing reaches it, once.
        val event = EventLiveData<String>().apply { value = "old" }
        val seen = mutableListOf<String>()
        event.observeForever(Observer { seen.add(it) })
        event.value = "new"
        assertEquals(listOf("new"), seen)
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun lifecycleAndThreadingHelpers() {
        // Launches and agrees as a new user, so the app is in the foreground before the flag is
        // watched.
        val host = Host().launch().click("同意").idle(4000)
        // appForeground is read by reflection from the observer's static field; observeForever
        // first delivers the current value, so the list starts with true, then records the drop to
        // background and the return that host.background(1000) causes.
        val foreground = mutableListOf<Boolean>()
        (KtxAppLifeObserver::class.java.getDeclaredField("appForeground").apply { isAccessible = true }.get(null) as BooleanLiveData)
            .observeForever { foreground.add(it) }
        host.background(1000)
        assertEquals(listOf(true, false, true), foreground)

        val activity = host.top
        // The colour is darkened by an alpha of 51 out of 255: each channel 0x80 = 128 becomes 128
        // × 204 / 255 = 102.4, rounded to 102 = 0x66.
        StatusBarUtil.setStatusBarColor(activity, Color.parseColor("#FF808080"), 51)
        assertEquals(Color.parseColor("#FF666666"), activity.window.statusBarColor)
        // The light flag is added alongside layout-fullscreen, and clearing it removes only the
        // light flag.
        StatusBarUtil.setLightStatusBar(activity)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, activity.window.decorView.systemUiVisibility)
        StatusBarUtil.clearLightStatusBar(activity)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, activity.window.decorView.systemUiVisibility)
        // hdpi is 1.5 pixels per dp, so 285 dp is 427.5 px, rounded to 428; the Activity and View
        // extensions agree.
        assertEquals(428, activity.dpToPx(285))
        assertEquals(428, activity.window.decorView.dpToPx(285))

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        var ran = 0
        val handler = KtxHandler(owner)
        handler.post { ran++ }
        handler.postDelayed({ ran++ }, 1000)
        // idle() runs only what is due now, so the plain post runs and the one-second post stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle()
        // After the owner is destroyed, two seconds pass, well past the delayed post; ran stays 1,
        // so destruction drops the pending task.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, ran)

        // The flag given to createMainHandler decides whether its messages are marked
        // asynchronous.
        val async = Message.obtain(MainDispatchers.createMainHandler(Looper.getMainLooper(), true)) {}
        async.sendToTarget()
        val plain = Message.obtain(MainDispatchers.createMainHandler(Looper.getMainLooper(), false)) {}
        plain.sendToTarget()
        assertTrue(async.isAsynchronous && !plain.isAsynchronous)
        // The test expects MainDispatchers.main to be null in this process.
        assertNull(MainDispatchers.main)

        val random = ThreadLocalRandomSource()
        // The source wraps the calling thread's ThreadLocalRandom, and nextInt(3) stays within
        // 0..2 over 50 draws.
        assertSame(ThreadLocalRandom.current(), random.impl)
        assertTrue((1..50).map { random.nextInt(3) }.all { it in 0..2 })
    }
}
