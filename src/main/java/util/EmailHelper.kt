/*
 * Opens an app chooser for writing an email to one address with a given subject.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailHelper {
    fun sendEmail(context: Context, to: String, subject: String) {
        // A mailto URI with ACTION_SENDTO limits the choices to email apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        val chooser = Intent.createChooser(intent, subject)
        // Starting an activity from a non-activity context needs a new task.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
