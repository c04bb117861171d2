/*
 * Reads string values synchronously from one Preferences DataStore, stored under the name
 * switchmodel_dataStore_config.
 */
package com.zenvivel.switchmodel.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

object SMDataStoreUtils {

    /**
     * The delegate keeps one DataStore per process for this file name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "switchmodel_dataStore_config")

    // Blocks until the first snapshot of the preferences is read
    fun readString(context: Context, key: String, defaultValue: String): String {
        var str = defaultValue
        // runBlocking holds the caller's thread until the read below finishes.
        runBlocking {
            context.dataStore.data.first {
                // A missing key falls back to defaultValue.
                str = it[stringPreferencesKey(key)] ?: defaultValue
                // Returning true makes first accept the first emitted snapshot and stop
                // collecting.
                true
            }
        }
        return str
    }
}
