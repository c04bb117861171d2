/*
 * Replaces any splash already showing with a new one on each configure call.
 */
package app.dialog

class SplashManager : SplashHost {
    private var splashView: SplashView? = null

    override fun configure(builder: PopupBuilder) {
        splashView?.dismiss()
        splashView = SplashView(builder)
        splashView?.show()
    }
}
