/*
 * Shows the agreement text in a dialog with agree and disagree buttons and passes the choice to a
 * listener.
 */
package policy

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Consent dialog: the listener hears the choice, then the dialog closes. It cannot be cancelled.
 */
class PolicyDialog(private val activity: Activity, private val content: String) {
    /**
     * Optional; with none set, either button only closes the dialog.
     */
    private var listener: OnPolicyListener? = null

    fun setListener(listener: OnPolicyListener) {
        this.listener = listener
    }

    fun showDialog() {
        AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> listener?.onAgree() }
            .setNegativeButton("不同意") { _, _ -> listener?.onDisagree() }
            .show()
    }

    interface OnPolicyListener {
        fun onDisagree()
        fun onAgree()
    }
}
