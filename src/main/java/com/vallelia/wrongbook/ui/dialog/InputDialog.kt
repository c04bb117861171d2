/*
 * Shows a centred, cancelable text-input dialog and passes the trimmed entry to an InputCallback
 * on confirm. Callers use showWithLimit or showWithHint, which keep the callback in a field and
 * put the title, limit flag or hint into the arguments bundle before show. onCreateView reads that
 * bundle into the views and isLimited, and onViewCreated then sizes the window and wires the
 * watcher and buttons. Empty input is refused with a toast, as is input over 10 characters when
 * limited, and the dialog stays open.
 */
package com.vallelia.wrongbook.ui.dialog

import androidx.fragment.app.dismissNow
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import callbacks.InputCallback
import com.vallelia.wrongbook.R
import dimens.dpToPx

class InputDialog : DialogFragment() {

    private var titleView: TextView? = null
    private var inputEdit: AppCompatEditText? = null
    private var countView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    private var callback: InputCallback? = null

    /**
     * Defaults to true and only the arguments change it. showWithHint never puts the flag, so
     * getBoolean's default keeps those dialogs limited as well.
     */
    private var isLimited = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        // Back press still cancels, but a tap outside the window does not.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_input, container, false)
        titleView = rootView.findViewById(R.id.title)
        inputEdit = rootView.findViewById(R.id.input)
        countView = rootView.findViewById(R.id.count)
        cancelButton = rootView.findViewById(R.id.cancelButton)
        confirmButton = rootView.findViewById(R.id.confirmButton)
        arguments?.let { bundle ->
            bundle.getString(KEY_TITLE)?.let { title ->
                titleView?.text = title
            }
            isLimited = bundle.getBoolean(KEY_LIMITED, true)
            bundle.getString(KEY_HINT)?.let { hint ->
                if (hint.contains("复习卷")) {
                    inputEdit?.hint = "请输入复习卷名称"
                }
                inputEdit?.setText(hint)
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateWindowAttributes()
        if (isLimited) {
            // The watcher counts raw characters while confirm counts trimmed ones. So " abcdefghij
            // " (12 raw, 10 trimmed) shows the warning yet is accepted.
            inputEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int, before: Int, count: Int
                ) {
                }

                // show the length warning once the input exceeds 10 characters
                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().length > 10) {
                        countView?.visibility = View.VISIBLE
                    } else {
                        countView?.visibility = View.GONE
                    }
                }
            })
        }
        cancelButton?.setOnClickListener { dismissNow() }
        confirmButton?.setOnClickListener {
            val inputStr = inputEdit?.text.toString().trim()
            if (inputStr.isEmpty()) {
                Toast.makeText(requireContext(), "请输入", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (isLimited && inputStr.length > 10) {
                // The toast reuses the warning view's text, so its message comes from the layout
                // rather than from this code.
                Toast.makeText(requireContext(), countView?.text.toString(), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            callback?.onConfirm(inputStr)
            // The callback runs first, then dismissNow removes the fragment synchronously.
            dismissNow()
        }
    }

    private fun updateWindowAttributes() {
        val window = dialog?.window
        // A transparent background lets the layout's own shape show. The width is fixed at 285 dp
        // converted to pixels, and the height follows the content.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes?.width = requireActivity().dpToPx(285)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes?.gravity = Gravity.CENTER
    }

    fun showWithLimit(
        manager: FragmentManager, title: String,
        limited: Boolean, callback: InputCallback
    ) {
        this.callback = callback
        val bundle = Bundle()
        bundle.putString(KEY_TITLE, title)
        bundle.putBoolean(KEY_LIMITED, limited)
        this.arguments = bundle
        // The class name doubles as the fragment tag.
        show(manager, CLASS_NAME)
    }

    fun showWithHint(
        manager: FragmentManager, title: String,
        hint: String, callback: InputCallback
    ) {
        this.callback = callback
        val bundle = Bundle()
        bundle.putString(KEY_TITLE, title)
        bundle.putString(KEY_HINT, hint)
        this.arguments = bundle
        show(manager, CLASS_NAME)
    }

    companion object {
        private const val CLASS_NAME: String = "InputDialog"
        private const val KEY_TITLE: String = "com.vallelia.wrongbook.ui.dialog.$CLASS_NAME.title"
        private const val KEY_HINT: String = "com.vallelia.wrongbook.ui.dialog.$CLASS_NAME.hint"
        private const val KEY_LIMITED = "com.vallelia.wrongbook.ui.dialog.$CLASS_NAME.limit"
    }

}
