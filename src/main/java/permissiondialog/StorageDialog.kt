/*
 * A single shared instance shows one rationale dialog at a time and keeps it so it can be closed
 * later.
 */
package permissiondialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The permission rationale shown before a request; 确定 hands on to the listener.
 */
class StorageDialog private constructor() {
    private var dialog: AlertDialog? = null

    fun show(activity: Activity, msg: String, listener: PermissionTipDialog.OnConfirmListener) {
        // Closes any dialog still open, so a second show never stacks a second dialog.
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton("确定") { _, _ -> listener.onConfirm() }
            .show()
    }

    /**
     * Does nothing when no dialog is open.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = StorageDialog()

        fun getInstance(): StorageDialog = instance
    }
}
