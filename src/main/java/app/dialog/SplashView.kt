/*
 * Inflates a splash layout into the builder's container at construction, then, once show() is
 * called, shows a skip label that counts down once per second on the main looper. The countdown
 * reaching its end or a tap on the label goes through dispatchEvent, which notifies the builder's
 * listener and, for every event but show, calls dismiss(). Dismissing cancels the pending tick and
 * resets the builder.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.model.R
import app.util.AppInfoUtils
import com.zenvivel.umlibrary.UMPostUtils
import java.util.HashMap

class SplashView(
    private val splashBuilder: PopupBuilder
) {
    private lateinit var splashLayout: View
    private lateinit var inflater: LayoutInflater
    private lateinit var adImage: ImageView
    private lateinit var appIcon: ImageView
    private lateinit var appName: TextView
    private lateinit var skipText: TextView
    private lateinit var vipText: TextView
    private lateinit var iconLayout: RelativeLayout
    private lateinit var bodyLayout: FrameLayout

    private val context: Context
        get() = splashBuilder.context

    private var startTick: Int = 0
    private val delayMillis: Long = 1000
    /**
     * Overwritten by show() with the builder's duration before the first tick.
     */
    private var countdown: Int = 5
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each tick lowers the label by one and reposts itself; with duration 5 the label reads 5, 4,
     * 3, 2, 1 at seconds 0 to 4 and success fires at second 5.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (1 == countdown) {
                dispatchEvent(eventSuccess)
            } else {
                countdown--
                setSkipText(countdown)
                handler.postDelayed(this, delayMillis)
            }
        }
    }

    private val eventShow = 0
    private val eventSuccess = 1
    private val eventClick = 2
    private val eventFail = 3
    private val eventClose = 4

    /**
     * All work runs only when the builder has a listener; every event except show notifies it and
     * then calls dismiss().
     */
    private fun dispatchEvent(eventType: Int) {
        splashBuilder.listener?.let {
            when (eventType) {
                eventShow -> it.onShow()
                eventSuccess -> {
                    it.onSuccess()
                    dismiss()
                }
                eventFail -> {
                    it.onCancel()
                    dismiss()
                }
                eventClick -> {
                    it.onClick()
                    dismiss()
                }
                eventClose -> {
                    it.onDismiss()
                    dismiss()
                }
            }
        }
    }

    init {
        initViews()
    }

    /**
     * Runs from init, so all lateinit views are bound before show() touches skipText.
     */
    private fun initViews() {
        startTick = 0
        inflater = LayoutInflater.from(splashBuilder.context)
        splashLayout = inflater.inflate(R.layout.splash_layout, null)
        appIcon = splashLayout.findViewById(R.id.bottom_appIcon)

        var appPkg = context.packageName
        // From API 26 the adaptive-icon helper is used, below it the plain icon bitmap.
        appIcon.setImageBitmap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppInfoUtils.getAdaptiveIcon(context, appPkg)
            } else {
                AppInfoUtils.getIconBitmap(context, appPkg)
            }
        )
        adImage = splashLayout.findViewById(R.id.GGImg)
        appName = splashLayout.findViewById(R.id.bottom_appName)
        skipText = splashLayout.findViewById(R.id.skipText)
        vipText = splashLayout.findViewById(R.id.splash_vip)
        iconLayout = splashLayout.findViewById(R.id.iconLayout)
        bodyLayout = splashLayout.findViewById(R.id.sp_body_layout)
        appName.text = AppInfoUtils.getAppName(context)
        splashBuilder.container.addView(splashLayout)
    }

    private fun setSkipText(count: Int) {
        countdown = count
        // Keeps countdown in step with the label, so the tick continues from the shown number.
        skipText.text = String.format("跳过 %d", count)
    }

    fun show() {
        skipText.setOnClickListener { dispatchEvent(eventClose) }
        setSkipText(splashBuilder.duration)
        dispatchEvent(eventShow)
        // The first tick comes one second after show, not at once.
        handler.postDelayed(tickRunnable, delayMillis)
    }

    fun dismiss() {
        try {
            // Removing the callback first stops a queued tick from firing after dismissal.
            handler.removeCallbacks(tickRunnable)
            splashBuilder.reset()
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the top stack frame is reported, as file, line and method under the
            // flash_failed event.
            val element = e.stackTrace[0]
            val recordMap = HashMap<String, String>()
            recordMap["detachError"] = "File=" + element.fileName + "-Line=" + element.lineNumber + "-Method=" + element.methodName
            UMPostUtils.onEventMap(context.applicationContext, "flash_failed", recordMap)
        }
    }
}
