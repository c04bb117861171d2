/*
 * Reads app data from PackageManager: any installed package's icon as a Bitmap, and this app's own
 * label as a String.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap

object AppInfoUtils {

    /**
     * Drawing the icon keeps an adaptive icon's mask, so this is the same bitmap as [getIconBitmap].
     */
    fun getAdaptiveIcon(context: Context, pkg: String): Bitmap? = getIconBitmap(context, pkg)

    /**
     * A package that cannot be found throws NameNotFoundException, which becomes null; toBitmap
     * draws the drawable at its intrinsic size.
     */
    fun getIconBitmap(context: Context, pkg: String): Bitmap? = try {
        context.packageManager.getApplicationIcon(pkg).toBitmap()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
