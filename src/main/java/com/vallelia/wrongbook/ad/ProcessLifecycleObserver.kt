/*
 * Shows a full-screen video ad when the app comes back to the foreground after staying in the
 * background longer than an interval. The interval is looked up under "full_video" on each return.
 * onStop records when the app left the foreground, and every onStart after the first compares the
 * current time with that record, so the two callbacks must alternate. The first onStart is skipped
 * because lastStopTime is still 0. lastActivityName is public and set from outside; when it is
 * null or empty, no ad is shown.
 */
package com.vallelia.wrongbook.ad

import adcheck.AdChecker
import app.model.SwitchModelHolder
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallelia.wrongbook.App

class ProcessLifecycleObserver(private val application: App) : DefaultLifecycleObserver {

    /**
     * Wall-clock time of the most recent onStop, in milliseconds; it is 0 until the first stop.
     */
    private var lastStopTime = 0L

    private var firstStart = true

    /**
     * Fully qualified or simple activity name. Only its last dot-separated segment is matched
     * against ignoredActivities.
     */
    var lastActivityName: String? = null

    var ignoredActivities = arrayOf("SplashActivity")

    /**
     * Minimum background time in seconds; a value of 0 or less turns the ad off. It is replaced on
     * every check.
     */
    private var adInterval = 1

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        if (firstStart) {
            firstStart = false
        } else {
            showAdIfNeeded()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastStopTime = System.currentTimeMillis()
    }

    private fun showAdIfNeeded() {
        try {
            // Any exception from the checker, the provider or showFullVideo is caught below and
            // printed, so no ad is shown.
            if (!AdChecker.canShowAd(application)) return
            adInterval =
                SwitchModelHolder.instance.getIntervalProvider().resolve(application, "full_video")

            // Time spent in the background
            val diff = System.currentTimeMillis() - lastStopTime

            // For example, 95 s in the background gives a diff of 95000 ms, so second is 95.
            val second = diff / 1000

            // The comparison is strict: with an interval of 30, a background time of exactly 30 s
            // shows nothing, while 31 s shows the ad.
            if (second > adInterval && adInterval > 0) {
                val activityName = lastActivityName
                if (activityName.isNullOrEmpty()) return
                // For example, "com.x.ui.SplashActivity" gives "SplashActivity", which is ignored;
                // a name with no dot is used whole.
                val nameList = activityName.split(".")
                val pageName = if (nameList.isNotEmpty()) {
                    if (nameList.size > 1) {
                        nameList[nameList.size - 1]
                    } else {
                        nameList[0]
                    }
                } else null

                if (pageName == null) return
                if (ignoredActivities.contains(pageName)) return
                App.showFullVideo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
