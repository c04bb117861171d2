/*
 * Covers the launch path: the splash with its consent dialog and countdown, the saved agreement
 * flag that skips the dialog later, MainActivity's tabs and its two-press exit, and the settings
 * screen's links. The app's own packages are instrumented so that their clock follows Host.idle,
 * and each wait is measured in simulated milliseconds. agreed() is the shared start that ends on
 * MainActivity.
 */
package com.vallelia.wrongbook

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.MainActivity
import com.vallelia.wrongbook.ui.activity.SettingActivity
import com.vallelia.wrongbook.ui.activity.SplashActivity
import com.zenvivel.dtcommon.privacy.AgreementActivity
import com.zenvivel.dtcommon.privacy.ICPActivity
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A first launch agreed to as a person does; the splash's wait then leads on to MainActivity. */
fun agreed(): Host = Host().launch().click("同意").idle(2800)

/** Instrumented, the app's own System.currentTimeMillis follows the host's clock (Host.idle). */
const val APP_CLOCK_1 = "com.vallelia.wrongbook.ad"
const val APP_CLOCK_2 = "com.vallelia.wrongbook.ui.activity"

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [APP_CLOCK_1, APP_CLOCK_2])
class LaunchTest {
    @Test
    fun firstLaunchAsksConsentThenCountsDownToMainAndLaterLaunchesSkipTheDialog() {
        val host = Host().launch()
        assertTrue(host.top is SplashActivity)
        // 跳过 3 is the countdown's first value on the skip button.
        assertTrue(host.texts().containsAll(listOf("错题本", "跳过 3", "用户协议与隐私政策", "同意", "不同意")))
        // The wait and the countdown both lead on; the first one's start pauses the splash, so one MainActivity opens.
        host.click("同意").idle(3500)
        assertEquals(listOf(MainActivity::class.java), host.activities.map { it.javaClass })
        // Agreeing stores is_agree_policy as true, which makes the later launches skip the dialog.
        assertTrue(SPUtils.getInstance().getBoolean("is_agree_policy"))

        val later = Host().launch()
        assertTrue(later.top is SplashActivity)
        assertFalse("同意" in later.texts())
        // Only MainActivity remains after the wait, so the splash finishes itself when it hands
        // over.
        assertEquals(listOf(MainActivity::class.java), later.idle(3500).activities.map { it.javaClass })
        // 跳过 leads on at once, and the splash's pending wait does not open a second MainActivity later.
        val skipped = Host().launch().idle(1000)
        assertTrue(skipped.click(skipped.top.findViewById<View>(R.id.skipText)).top is MainActivity)
        assertEquals(listOf(MainActivity::class.java), skipped.idle(3500).activities.map { it.javaClass })
    }

    @Test
    fun withoutAgreementTheSplashStays() {
        // Without agreement, four seconds of waiting leave the splash and its dialog in place.
        val host = Host().launch().idle(4000)
        assertTrue(host.top is SplashActivity)
        assertTrue("同意" in host.texts())
        host.click("不同意").idle(4000)
        assertTrue(host.top is SplashActivity)
        assertEquals(1, host.activities.size)
        // contains, together with a default of true, shows that the key holds false and is not
        // merely missing.
        assertTrue(SPUtils.getInstance().contains("is_agree_policy"))
        assertFalse(SPUtils.getInstance().getBoolean("is_agree_policy", true))
    }

    @Test
    fun mainSwitchesHomeAndMineAndExitsOnTwoBacksWithinTwoSeconds() {
        val host = agreed()
        val main = host.top as MainActivity
        assertTrue("我的科目" in host.texts())
        host.click(main.findViewById<View>(R.id.userFragment))
        // The bottom tabs drive the pager: userFragment selects page 1 and homeFragment page 0.
        assertEquals(1, main.mViewBind.viewPager.currentItem)
        assertTrue("用户协议" in host.texts())
        host.click(main.findViewById<View>(R.id.homeFragment))
        assertEquals(0, main.mViewBind.viewPager.currentItem)

        // The first back only shows the toast and starts a two-second window.
        host.back()
        assertEquals("再按一次退出程序", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        // 2100 ms is past the window, so this back counts as a new first press; the next one, 1900
        // ms later, falls inside and finishes MainActivity.
        host.idle(2100).back()
        assertFalse(main.isFinishing)
        host.idle(1900).back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingsOpenTheInfoScreensAndFeedbackMail() {
        val host = agreed()
        // searchButton on MainActivity opens SettingActivity.
        host.click(host.top.findViewById<View>(R.id.searchButton))
        assertTrue(host.top is SettingActivity)
        for ((text, screen) in listOf("用户协议" to AgreementActivity::class.java, "隐私政策" to PrivacyPolicyActivity::class.java,
            "京ICP备2024058261号-3A" to ICPActivity::class.java)) {
            // Each entry opens its screen, and back returns to the settings screen before the next
            // one.
            host.click(text)
            assertEquals(screen, host.top.javaClass)
            host.back()
            assertTrue(host.top is SettingActivity)
        }
        host.find("意见反馈")!!.performClick()
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does; inside it
        // is a SENDTO with a mailto address.
        val mail = shadowOf(host.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
    }
}
