/*
 * Shows a centred confirmation dialog with a title and cancel and confirm buttons. showMessage
 * keeps the InputCallback in a field and the title in the arguments bundle, then shows the
 * fragment. onCreateView puts the title in place, and onViewCreated sizes the window and wires the
 * buttons. Cancel dismisses at once, while confirm only calls the callback with an empty string;
 * this class does not dismiss on confirm.
 */
package com.vallelia.wrongbook.ui.dialog

import androidx.fragment.app.dismissNow
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import callbacks.InputCallback
import com.vallelia.wrongbook.R
import dimens.dpToPx

class MessageDialog : DialogFragment() {

    companion object {
        private const val CLASS_NAME: String = "MessageDialog"
        private const val KEY_TITLE: String = "com.vallelia.wrongbook.ui.dialog.$CLASS_NAME.title"
    }

    private var titleView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    /**
     * Only showMessage sets this, before show, and it is not kept in the arguments.
     */
    private var callback: InputCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        // Back press cancels; touches outside the window are ignored.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_message, container, false)
        titleView = rootView.findViewById(R.id.title)
        cancelButton = rootView.findViewById(R.id.cancelButton)
        confirmButton = rootView.findViewById(R.id.confirmButton)
        arguments?.getString(KEY_TITLE)?.let { title ->
            titleView?.text = title
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateWindowAttributes()
        cancelButton?.setOnClickListener { dismissNow() }
        confirmButton?.setOnClickListener {
            // No text is collected here, so the shared InputCallback is given an empty string.
            callback?.onConfirm("")
        }
    }

    private fun updateWindowAttributes() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        // Transparent background and a 260 dp width, with the height wrapping the content.
        window?.attributes?.width = requireActivity().dpToPx(260)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes?.gravity = Gravity.CENTER
    }

    fun showMessage(
        manager: FragmentManager, title: String,
        callback: InputCallback
    ) {
        this.callback = callback
        val bundle = Bundle()
        bundle.putString(KEY_TITLE, title)
        this.arguments = bundle
        show(manager, CLASS_NAME)
    }

}
