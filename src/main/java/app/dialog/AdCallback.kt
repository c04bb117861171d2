/*
 * Event hooks for PopupBuilder's listener; implementers must supply all five, because none has a
 * body.
 */
package app.dialog

interface AdCallback {
    fun onShow()
    fun onSuccess()
    fun onCancel()
    fun onDismiss()
    fun onClick()
}
