package app.model

import android.content.Context
import app.dialog.SplashHost
import app.dialog.SplashManager
import app.interval.ResourceResolver
import app.interval.SwitchIntervalProvider

/**
 * Process-wide holder: one config store, with the interval provider and splash manager created on
 * first use and then reused.
 */
class SwitchModelHolder private constructor() {
    private val store = SwitchConfigStore()
    private var intervalProvider: SwitchIntervalProvider? = null
    private var splashManager: SplashManager? = null

    /**
     * The provider is created with the store's config and kept once that config has loaded; until
     * then each call gets a provider without one, so a later lookup's config still takes effect.
     */
    fun getIntervalProvider(): ResourceResolver {
        if (intervalProvider == null) {
            val config = store.getConfig() ?: return SwitchIntervalProvider(null)
            intervalProvider = SwitchIntervalProvider(config)
        }
        return intervalProvider!!
    }

    fun getSplashManager(): SplashHost {
        if (splashManager == null) {
            splashManager = SplashManager()
        }
        return splashManager!!
    }

    fun isSwitchOpen(context: Context, typeName: String): Boolean {
        return store.isSwitchOpen(context, typeName)
    }

    companion object {
        /**
         * Volatile, so a thread that sees the non-null reference outside the lock also sees a
         * fully built holder.
         */
        @Volatile
        private var sInstance: SwitchModelHolder? = null

        val instance: SwitchModelHolder
            get() {
                if (sInstance == null) {
                    synchronized(SwitchModelHolder::class.java) {
                        // Checked again under the lock so two threads racing past the first check
                        // still create only one holder.
                        if (sInstance == null) {
                            sInstance = SwitchModelHolder()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
