/*
 * Sets up the process once: it stores itself in App.instance, starts the utility library and
 * subscribes two observers to the whole process's lifecycle. Activity callbacks tell
 * processObserver which page was resumed last. showFullVideo reopens SplashActivity from the
 * application context, and the companion holds the single AppState that appState() returns.
 */
package com.vallelia.wrongbook

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.Utils
import com.example.mvvmlibrary.ext.lifecycle.KtxAppLifeObserver
import com.vallelia.wrongbook.ad.ProcessLifecycleObserver
import com.vallelia.wrongbook.ui.activity.SplashActivity

class App : Application() {

    /**
     * Built with the field, before onCreate runs, so it is ready to register; it receives this
     * App.
     */
    val processObserver = ProcessLifecycleObserver(this)

    override fun onCreate() {
        super.onCreate()
        // Set first, because companion members such as showFullVideo read instance and throw if
        // onCreate has not run yet.
        instance = this
        Utils.init(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(KtxAppLifeObserver.instance)
        // The observer needs the page that was on screen when the app went to the background.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                processObserver.lastActivityName = activity.javaClass.name
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        lateinit var instance: App

        /** The app-wide state of one capture, box and save session. */
        val state = AppState()

        /** True while the splash is shown again over a page the app returned to. */
        var isShow = false

        fun showFullVideo() {
            isShow = true
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the Application
            // context, which has no task. isShow is set first, so it is already true when the
            // activity opens.
            instance.startActivity(
                Intent(instance, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

fun appState(): AppState = App.state
