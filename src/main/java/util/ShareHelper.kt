/*
 * Shares a PDF file through an app chooser by way of a content URI.
 */
package util

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareHelper {
    fun share(activity: Activity, path: String) {
        // The authority must match a FileProvider declared in the manifest that covers the file's
        // directory.
        val uri = FileProvider.getUriForFile(activity, "com.vallelia.wrongbook.fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Lets share be called from a worker thread too.
        activity.runOnUiThread { activity.startActivity(Intent.createChooser(intent, "分享")) }
    }
}
