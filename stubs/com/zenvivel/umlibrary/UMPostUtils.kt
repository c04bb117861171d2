// Stand-in for com.zenvivel.umlibrary.UMPostUtils (the Umeng analytics wrapper, not served by any
// registry): each call is written to the local log (android.util.Log); nothing is sent anywhere.
package com.zenvivel.umlibrary

import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"
    private var debugLog = false

    private fun log(msg: String) {
        if (debugLog) Log.d(TAG, msg) else Log.i(TAG, msg)
    }

    fun init(context: Context, key: String?, channel: String?) = log("init key=$key channel=$channel")

    fun setDebugLog(debug: Boolean) {
        debugLog = debug
    }

    fun submitPolicyGrant(context: Context, granted: Boolean) = log("policy granted=$granted")

    fun onEvent(context: Context, eventId: String) = log("event $eventId")

    fun onEventMap(context: Context, eventId: String, map: Map<String, String>) = log("event $eventId $map")
}
