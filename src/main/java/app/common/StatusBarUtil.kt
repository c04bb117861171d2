/*
 * Sets the status bar background colour and switches the status bar icons between dark and light.
 * The colour path darkens the given colour, then writes it to the window. The light and clear
 * paths first try vendor-specific window flags through reflection, then set systemUiVisibility on
 * API 23 and above. The vendor helpers swallow every exception, so they do nothing where those
 * fields or methods are missing.
 */
package app.common

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

object StatusBarUtil {

    /**
     * Scales each RGB channel by 1 - darkenAlpha/255, rounds by adding 0.5 and forces alpha to
     * 0xff. For a channel of 200 with darkenAlpha 51, the factor is 0.8 and the result is 160. A
     * darkenAlpha of 0 returns the input unchanged, including its own alpha.
     */
    private fun darkenColor(@ColorInt colorInt: Int, @IntRange(from = 0, to = 255) darkenAlpha: Int): Int {
        if (darkenAlpha == 0) return colorInt
        val alphaFactor = 1 - darkenAlpha / 255.0f
        return (0xff shl 24) or (((colorInt shr 16 and 0xff) * alphaFactor + .5).toInt() shl 16) or (((colorInt shr 8 and 0xff) * alphaFactor + .5).toInt() shl 8) or ((colorInt and 0xff) * alphaFactor + .5).toInt()
    }


    private fun setMeizuStatusBarDarkMode(activity: Activity, dark: Boolean) {
        try {
            val lp = activity.window.attributes
            // The static flag bit and the per-instance flags field are read by reflection from the
            // window's LayoutParams. If either is missing, the method throws and the catch block
            // ignores it.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            // Only the dark-icon bit is set or cleared; the other bits in the flags value are
            // kept.
            value = if (dark) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            // Assigning the modified LayoutParams back to the window is what applies the change.
            activity.window.attributes = lp
        } catch (ignore: Exception) {
        }

    }
    private fun setMiuiStatusBarDarkMode(activity: Activity, darkText: Boolean) {
        val windowClass: Class<out Window> = activity.window.javaClass
        try {
            val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            // getInt on a static field ignores its object argument, so passing the class works
            // here.
            val darkModeFlag = field.getInt(layoutParamsClass)
            val setExtraFlags = windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
            // The flag is always passed as the second argument. The first argument is the flag
            // when dark text is wanted and 0 otherwise.
            setExtraFlags.invoke(activity.window, if (darkText) darkModeFlag else 0, darkModeFlag)
        } catch (ignore: Exception) {
        }

    }



    fun setStatusBarColor(activity: Activity, @ColorInt statusColor: Int, @IntRange(from = 0, to = 255) darkenAlpha: Int) {

        // statusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is off, so both flags are set first.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.statusBarColor = darkenColor(statusColor, darkenAlpha)
    }

    /**
     * A darkenAlpha of 0 makes darkenColor return statusColor unchanged.
     */
    fun setStatusBarColor(activity: Activity, @ColorInt statusColor: Int) {
        setStatusBarColor(activity, statusColor, 0)
    }


    @TargetApi(Build.VERSION_CODES.M)
    fun clearLightStatusBar(activity: Activity) {
        setMiuiStatusBarDarkMode(activity, false)
        setMeizuStatusBarDarkMode(activity, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This assignment replaces the whole visibility value. It drops the light-status-bar
            // flag and any other flags set earlier, and keeps content laid out behind the status
            // bar.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }
    /**
     * 设置状态栏深色字体
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(activity: Activity) {
        // The vendor helpers run before the standard flag. On devices without those vendor fields
        // they return silently.
        setMiuiStatusBarDarkMode(activity, true)
        setMeizuStatusBarDarkMode(activity, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

}
