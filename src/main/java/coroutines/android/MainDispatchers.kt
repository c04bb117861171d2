/*
 * Supplies a main-thread coroutine dispatcher built on an asynchronous Handler for the main
 * Looper. The main property is computed once, when the object initialises. Any exception while
 * building it, including the cast, makes it null rather than propagating. createMainHandler
 * chooses how to build the Handler by API level and falls back to a plain Handler when async is
 * false or the hidden constructor is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerContext

object MainDispatchers {

    val main: MainDispatcher? = runCatching {
            val main = Looper.getMainLooper()
            HandlerContext(createMainHandler(main, true)) as MainDispatcher
        }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @VisibleForTesting
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, the static createAsync(Looper) is looked up and called
            // reflectively, with null as the receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", *arrayOf<Class<*>>(
                Looper::class.java
            )).invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async handler.
            return Handler(looper)
        }

        // Arguments are the looper, no callback, and true for the async flag.
        return constructor.newInstance(looper, null, true)
    }

}
