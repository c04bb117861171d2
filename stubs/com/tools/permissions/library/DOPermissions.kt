// Stand-in for com.tools.permissions.library.DOPermissions (a permissions SDK no registry serves):
// checks, requests and dispatches results through the Android framework.
package com.tools.permissions.library

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class DOPermissions private constructor() {

    interface DOPermissionsCallbacks {
        /** Some permissions were denied: [perms] holds them. */
        fun a(requestCode: Int, perms: MutableList<String>)

        /** Every permission asked for was granted. */
        fun b(requestCode: Int, perms: MutableList<String>)
    }

    /** Asks the system for [perms]; the result comes back to the fragment's onRequestPermissionsResult. */
    @Suppress("DEPRECATION")
    fun b(fragment: Fragment, rationale: String, requestCode: Int, vararg perms: String) {
        fragment.requestPermissions(perms, requestCode)
    }

    fun c(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun d(receiver: DOPermissionsCallbacks, requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        val granted = mutableListOf<String>()
        val denied = mutableListOf<String>()
        permissions.forEachIndexed { i, p ->
            if (p != null) (if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted else denied).add(p)
        }
        if (denied.isNotEmpty()) receiver.a(requestCode, denied)
        else if (granted.isNotEmpty()) receiver.b(requestCode, granted)
    }

    companion object {
        private val instance = DOPermissions()

        @JvmStatic
        fun a() = instance
    }
}
