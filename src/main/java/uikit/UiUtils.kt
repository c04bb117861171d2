/*
 * Small UI helpers for hiding the soft keyboard and showing a short toast.
 */
package uikit

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

object UiUtils {
    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
