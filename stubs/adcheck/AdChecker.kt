// Stand-in for adcheck.AdChecker (ad SDK gate; no ad SDK is used): the only "ad" is the app's own
// splash, which may always be shown again after a stay in the background.
package adcheck

import android.content.Context

object AdChecker {
    fun canShowAd(context: Context): Boolean = true
}
