/*
 * Shows a centred tutorial dialog with a close icon and a checkbox and logs analytics events
 * through UMPostUtils. On dismissal it stores the checkbox state in SPUtils under the no_reminder
 * key. The close icon dismisses immediately, and a back press also ends in onDismiss, so the state
 * is saved whether the dialog closes by the icon or by back.
 */
package com.vallelia.wrongbook.ui.dialog

import androidx.fragment.app.dismissNow
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.wrongbook.R
import dimens.dpToPx

class TutorialDialog : DialogFragment() {

    private var imageView: AppCompatImageView? = null
    private var checkBox: CheckBox? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_tutorial, container, false)
        // The close control is the image view with the cancelButton id.
        imageView = rootView.findViewById(R.id.cancelButton)
        checkBox = rootView.findViewById(R.id.checkBox)
        checkBox?.setOnClickListener {
            // Logged on every click, whether the box becomes checked or unchecked.
            UMPostUtils.onEvent(Utils.getApp(), "bztxdjs")
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateWindowAttributes()
        imageView?.setOnClickListener { dismissNow() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs before super.onDismiss, while checkBox still refers to the inflated view; if
        // checkBox is null, false is stored.
        UMPostUtils.onEvent(Utils.getApp(), "gbbztxdjs")
        // remember whether the user opted out of seeing the tutorial again
        SPUtils.getInstance().put("no_reminder", checkBox?.isChecked ?: false)
        super.onDismiss(dialog)
    }

    private fun updateWindowAttributes() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        // 330 dp wide on a transparent background, with the height wrapping the content.
        window?.attributes?.width = requireActivity().dpToPx(330)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes?.gravity = Gravity.CENTER
    }

}
