/*
 * Holds only the confirm listener interface that StorageDialog calls.
 */
package permissiondialog

class PermissionTipDialog {
    interface OnConfirmListener {
        fun onConfirm()
    }
}
