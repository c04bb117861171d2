/*
 * Keeps its own stack of Robolectric ActivityControllers and moves them through the lifecycle.
 * start() pauses and stops the top before building a new one. dispatch() turns activities the app
 * started into new entries and destroys finished ones, handing their results back to the openers.
 * Every action ends in settle(), which alternates short real sleeps with looper idling so
 * background threads can post back. Screen queries walk the visible views of the top activity and
 * its shown dialogs. The companion's resetProcess() clears statics a new process would not have,
 * and it runs before a Host is first used.
 */
package com.vallelia.wrongbook.support

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.example.mvvmlibrary.ext.lifecycle.KtxAppLifeObserver
import com.luck.picture.lib.utils.DoubleUtils
import com.vallelia.wrongbook.App
import com.vallelia.wrongbook.ad.ProcessLifecycleObserver
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.room.AppDatabase
import com.zenvivel.switchmodel.util.SMDataStoreUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Plays the part of Android for the app under Robolectric: starts the manifest's launcher
 * activity, starts each activity the app asks for, finishes and resumes them, hands results back
 * and runs the main looper while background work completes.
 */
class Host {
    /**
     * opener is the activity that was on top when this one started. It receives the result when
     * this one finishes, and it is null for the first activity.
     */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val opener: Activity?)

    private val stack = mutableListOf<Entry>()
    val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Throws if the stack is empty, as it is before launch() or open().
     */
    val top: Activity get() = stack.last().controller.get()

    /** Starts the app as the launcher does, on a fresh process state. */
    fun launch(): Host {
        resetProcess()
        // An exception nothing catches on the main thread ends the app there, so it ends the test here.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        StandInCamera.install()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        /**
         * The launcher activity is resolved from the manifest rather than named here.
         */
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        start(intent.setClassName(app, launcher), null)
        return settle()
    }

    /** Opens one activity directly, as the app's own start would have led to it. */
    fun open(intent: Intent): Host {
        // The current top, if any, becomes the opener, so a result set by the new activity comes
        // back to it.
        start(intent, stack.lastOrNull()?.controller?.get())
        return settle()
    }

    private fun start(intent: Intent, opener: Activity?) {
        // The covered activity is paused and stopped but stays on the stack, and finishDone()
        // restarts it later.
        stack.lastOrNull()?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, postCreate, resume and visible, so the new entry is resumed
        // on return.
        stack.add(Entry(Robolectric.buildActivity(type, intent).setup(), intent, opener))
    }

    /**
     * Runs the main looper for [millis] of app time, a frame at a time: what the app asked for in
     * one frame is started, paused or finished before the next, as Android does. Then lets
     * background threads finish.
     */
    fun idle(millis: Long = 0): Host {
        var left = millis
        while (left > 0) {
            // Time advances in steps of FRAME ms; idle(40), for example, runs 16, 16 and 8 ms,
            // dispatching after each step.
            val step = minOf(FRAME, left)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            dispatch()
            left -= step
        }
        // Even idle(0) ends with settle().
        return settle()
    }

    fun settle(): Host {
        // This is 40 rounds of 15 ms real sleep, about 600 ms of wall time, without moving the
        // looper clock, so only tasks already due run.
        repeat(40) {
            Thread.sleep(15)
            shadowOf(Looper.getMainLooper()).idle()
            dispatch()
        }
        return this
    }

    /** Starts the activities the app asked for, then finishes those that called finish(). */
    private fun dispatch() {
        while (true) {
            // Intents with no component, such as implicit ones, are taken off the queue and
            // dropped.
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component != null) start(next, stack.lastOrNull()?.controller?.get())
        }
        finishDone()
    }

    private fun finishDone() {
        while (true) {
            // The newest finishing entry comes first, so a finished child is removed before its
            // opener.
            val done = stack.lastOrNull { it.controller.get().isFinishing } ?: return
            val wasTop = done === stack.last()
            // Only the top one is still resumed: the others were paused and stopped when covered.
            if (wasTop) done.controller.pause().stop()
            done.controller.destroy()
            stack.remove(done)
            val activity = done.controller.get()
            done.opener?.let { opener ->
                runCatching {
                    // runCatching drops whatever receiveResult throws, so one unmatched result
                    // does not stop the cleanup.
                    shadowOf(opener).receiveResult(done.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                }
            }
            // The new top is restarted and resumed only when the finished entry was on top; a
            // finished entry lower down leaves the top as it was.
            if (wasTop) stack.lastOrNull()?.controller?.restart()?.resume()
            // The loop then looks again, because resuming may finish further activities.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Every finished-or-not activity still on the stack, oldest first. */
    val activities: List<Activity> get() = stack.map { it.controller.get() }

    /** The shown dialogs, newest last. */
    val dialogs: List<Dialog> get() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The roots a person sees: the top activity and the dialogs over it. */
    fun roots(): List<View> = listOf(top.window.decorView) + dialogs.mapNotNull { it.window?.decorView }

    /**
     * The top activity comes first, then the dialogs from oldest to newest, each in view-tree
     * order.
     */
    fun texts(): List<String> = roots().flatMap { textsOf(it) }

    /**
     * Dialogs are searched newest first and the activity last, so a dialog's button wins over a
     * view with the same text beneath it.
     */
    fun find(text: String): View? = roots().reversed().firstNotNullOfOrNull { findIn(it, text) }

    fun click(text: String): Host {
        // The failure message lists every visible text, showing what was on screen instead.
        var view = find(text) ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        // The click goes to the nearest clickable ancestor, or to the root if none is clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        return settle()
    }

    fun click(view: View): Host {
        view.performClick()
        return settle()
    }

    /** Leaves the app from the top activity for [millis] of app time and comes back to it. */
    fun background(millis: Long): Host {
        // Only the top entry is stopped and resumed; no other activity changes state.
        stack.last().controller.pause().stop()
        idle(millis)
        stack.last().controller.restart().resume()
        return settle()
    }

    /** The back key as Android delivers it: to the activity's own onBackPressed. */
    fun back(): Host {
        // onBackPressed is called directly, so the activity's own override decides, and any
        // finish() it makes is handled by settle().
        top.onBackPressed()
        return settle()
    }

    companion object {
        private const val FRAME = 16L

        /** Process-wide state that a real process would start without. */
        fun resetProcess() {
            App.isShow = false
            // Closes and clears AppDatabase's private singleton, so the next getDatabase builds a
            // new one.
            AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.run { (get(null) as AppDatabase?)?.close(); set(null, null) }
            // get() blocks until the camera provider has shut down.
            ProcessCameraProvider.shutdown().get()
            // Zeroing PictureSelector's last click time keeps its double-click guard from ignoring
            // the first tap of a new test.
            DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
            app.model.SwitchModelHolder::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            if (Looper.myLooper() == Looper.getMainLooper()) appState().reset()
            // Caches that would keep the previous test's files: SPUtils' instances and the switch DataStore.
            (field(SPUtils::class.java, "SP_UTILS_MAP").get(null) as MutableMap<*, *>).clear()
            // Kotlin keeps a delegated property in a field named name$delegate, and that
            // delegate's INSTANCE field is cleared below.
            val dataStore = field(SMDataStoreUtils::class.java, "dataStore\$delegate").get(null)
            field(dataStore.javaClass, "INSTANCE").set(dataStore, null)
            // The process lifecycle starts over with no activity started and only this app's observers.
            val owner = ProcessLifecycleOwner.get()
            // Zero counters, pause and stop marked as already sent, and a new registry together
            // match a process in which no activity has started.
            mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true,
                "mRegistry" to LifecycleRegistry(owner)).forEach { (name, value) -> field(owner.javaClass, name).set(owner, value) }
            val application = ApplicationProvider.getApplicationContext<App>()
            // A new ProcessLifecycleObserver replaces the app's old one, which the new registry
            // does not hold.
            field(App::class.java, "processObserver").set(application, ProcessLifecycleObserver(application))
            owner.lifecycle.addObserver(application.processObserver)
            owner.lifecycle.addObserver(KtxAppLifeObserver.instance)
        }

        private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

        fun textsOf(view: View): List<String> = when {
            // isShown is false if the view or any of its ancestors is not visible, so hidden
            // subtrees give no text.
            !view.isShown -> emptyList()
            // Blank texts are left out.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun findIn(view: View, text: String): View? = when {
            !view.isShown -> null
            // The whole text must match exactly, not just a part of it.
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIn(view.getChildAt(it), text) }
            else -> null
        }
    }
}
