/*
 * Each setter stores one value and returns the same builder, so calls chain. container, listener
 * and duration can be read from outside but change only through these setters.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup

/**
 * Configuration of the splash overlay that SplashView shows in [container].
 */
class PopupBuilder(val context: Context) {
    /**
     * Must be set through setContainer before reset runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: ViewGroup
        private set
    var listener: AdCallback? = null
        private set
    private var title = ""
    var duration = 5
        private set
    private var cancelable = false

    fun setContainer(container: ViewGroup): PopupBuilder = apply { this.container = container }

    fun setTitle(title: String): PopupBuilder = apply { this.title = title }

    fun setDuration(duration: Int): PopupBuilder = apply { this.duration = duration }

    fun setCancelable(cancelable: Boolean): PopupBuilder = apply { this.cancelable = cancelable }

    fun setListener(listener: AdCallback): PopupBuilder = apply { this.listener = listener }

    /**
     * Clears the container's child views and drops the listener; duration and the other settings
     * keep their values.
     */
    fun reset() {
        container.removeAllViews()
        listener = null
    }
}
