/*
 * Checks whether the camera screen's permissions are all granted.
 */
package permission

import android.Manifest
import android.app.Activity
import android.os.Build
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil

object PermissionHelper {
    /**
     * Camera plus reading images, and writing storage up to Q, as the camera screen asks for them.
     */
    fun isGranted(activity: Activity): Boolean {
        val permissions = mutableListOf(Manifest.permission.CAMERA)
        // The picture selector library decides which read permissions apply to images on the
        // running Android version.
        permissions += PermissionConfig.getReadPermissionArray(activity, SelectMimeType.ofImage())
        // Writing to external storage is asked for only up to Android 10 (Q).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        // True only if every permission in the list is granted.
        return PermissionUtil.hasPermissions(activity, *permissions.toTypedArray())
    }
}
