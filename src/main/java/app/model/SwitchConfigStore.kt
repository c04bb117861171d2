/*
 * Reads the switch config JSON from the data store under configJson, parses it with Gson on the
 * first isSwitchOpen call, and caches it in memory. isSwitchOpen then looks an action key up in
 * that config and returns its adIsOpen flag, or false when the config, key or name is missing.
 * getConfig returns null until a parse has succeeded.
 */
package app.model

import android.content.Context
import android.util.Log
import com.zenvivel.switchmodel.bean.SMResponseData
import com.zenvivel.switchmodel.util.SMDataStoreUtils

class SwitchConfigStore {
    private val TAG = "SwitchModel"
    /**
     * Stays null when the stored string is empty or fails to parse, so each later call tries
     * again.
     */
    private var config: SMResponseData? = null
    private val key_jsonData = "configJson"

    // An index of -1 selects the entry by its action key instead of its position
    private fun getSwitchOpen(index: Int, switchName: String): Boolean {
        var result = false
        // With no config or an empty list, every lookup returns false.
        if (config?.data != null && config!!.data.isNotEmpty()) {
            if (index != -1) {
                // An index below -1 passes this check but matches no position, so it logs not
                // found and returns false.
                if (index < config!!.data.size) {
                    try {
                        var hasFound = false
                        var i = 0
                        for (data in config!!.data) {
                            if (index == i) {
                                result = data.adIsOpen
                                hasFound = true
                                break
                            }
                            i++
                        }
                        if (!hasFound) {
                            Log.e(TAG, "getSwitchOpen index=${index}can't find")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "getSwitchOpen Exception")
                        e.printStackTrace()
                    }
                } else {
                    Log.e(TAG, "getSwitchOpen index ArrayIndexOutOfBoundsException index=$index data Size=${config!!.data.size}")
                }
            } else {
                if (switchName.isNotEmpty()) {
                    try {
                        var hasFound = false
                        for (data in config!!.data) {
                            // The first entry with a matching action key decides the result.
                            if (switchName == data.uadActionKey) {
                                result = data.adIsOpen
                                hasFound = true
                                break
                            }
                        }
                        if (!hasFound) {
                            Log.e(TAG, "getSwitchOpen typeName=$switchName can't find")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "getSwitchOpen Exception")
                        e.printStackTrace()
                    }
                } else {
                    Log.e(TAG, "getSwitchOpen typeName=$switchName can't find")
                }
            }
        }
        return result
    }

    private fun parseJsonConfig(context: Context) {
        // Once set, the config is never re-read, so later changes in the store are not seen by
        // this instance.
        if (config == null) {
            // A missing key reads as the empty default and leaves config null.
            val configContent = SMDataStoreUtils.readString(context.applicationContext, key_jsonData, "")
            if (configContent.isNotEmpty()) {
                try {
                    val gsonParser = com.google.gson.Gson()
                    config = gsonParser.fromJson(configContent, SMResponseData::class.java)
                } catch (e: Exception) {
                    Log.e(TAG, "jsonData fromJson Exception")
                    e.printStackTrace()
                }
            }
        }
    }

    fun getConfig(): SMResponseData? = config

    fun isSwitchOpen(context: Context, typeName: String): Boolean {
        parseJsonConfig(context)
        return getSwitchOpen(-1, typeName)
    }
}
