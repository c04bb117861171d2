/*
 * Shows a small popup menu next to an anchor view and sends taps on its two buttons to an
 * ActionListener. Each showPopup call inflates a new layout, builds a new PopupWindow and stores
 * it in popup, which dismiss() later closes. If nothing has been shown yet, dismiss() does
 * nothing.
 */
package app.common

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.vallelia.wrongbook.R

class ActionPopup(private val context: Context) {

    private var popup: PopupWindow? = null

    fun dismiss() {
        popup?.dismiss()
    }

    fun showPopup(anchorView: View, itemClickListener: ActionListener) {
        val inflater = LayoutInflater.from(context)
        val customView = inflater.inflate(R.layout.popup_main, null)
        // tv_edit goes to onSecondaryClick and btn_complete goes to onPrimaryClick. Neither
        // handler closes the popup, so the listener or caller has to call dismiss().
        customView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            handleSecondaryClick(
                itemClickListener,
                it
            )
        }
        customView.findViewById<TextView>(R.id.btn_complete).setOnClickListener {
            handlePrimaryClick(
                itemClickListener,
                it
            )
        }
        // Passing true makes the popup focusable, so it takes input focus while it is shown.
        popup = PopupWindow(customView, WRAP_CONTENT, WRAP_CONTENT, true)

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // y is the anchor's top edge in screen coordinates. With a visible frame 1920 px tall and
        // an anchor at y 600, 600 < 960 holds, so the first branch runs.
        val y = location[1]
        val rect = Rect()
        anchorView.getWindowVisibleDisplayFrame(rect)
        // The property is copied into a local val so the null check smart-casts it; a mutable
        // property cannot be smart-cast.
        val popup = popup
        if (popup != null) {

            // An anchor in the upper half of the visible frame gets the popup below it. Otherwise
            // the popup is moved up by SizeUtils.dp2px(86F) so it opens above. Both cases shift left by
            // SizeUtils.dp2px(36F).
            if (y < rect.height() / 2) {
                popup.showAsDropDown(anchorView, -SizeUtils.dp2px(36F), 0)
            } else {
                popup.showAsDropDown(anchorView, -SizeUtils.dp2px(36F), -SizeUtils.dp2px(86F))
            }
        }

    }

    private fun handleSecondaryClick(itemClickListener: ActionListener, view: View) {
        itemClickListener.onSecondaryClick()
    }

    private fun handlePrimaryClick(itemClickListener: ActionListener, view: View) {
        itemClickListener.onPrimaryClick()
    }

    /**
     * The two callbacks take no arguments, so the listener learns only which button was tapped.
     */
    interface ActionListener {
        fun onPrimaryClick()

        fun onSecondaryClick()
    }

}
