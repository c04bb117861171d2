/*
 * Implemented by a host that fills in a PopupBuilder's settings in configure.
 */
package app.dialog

interface SplashHost {
    fun configure(builder: PopupBuilder)
}
