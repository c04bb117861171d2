/*
 * Checks how the shared switch model answers ad switches and intervals from its stored config.
 * Each test gets a freshly launched app. storeConfig writes the config JSON as a Preferences
 * DataStore protobuf under the key configJson, so the holder reads it as if it had been
 * downloaded. A missing key, the closed banner entry with 0 seconds, or a config that does not
 * parse each give a closed switch and an interval of 5.
 */
package com.vallelia.wrongbook

import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.PreferencesProto.Value
import androidx.datastore.preferences.preferencesDataStoreFile
import app.model.SwitchModelHolder
import com.vallelia.wrongbook.support.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchConfigTest {
    private val host = Host().launch()
    /**
     * A getter, so each use reads the current singleton.
     */
    private val holder get() = SwitchModelHolder.instance

    /** Writes the config JSON into the switch model's DataStore file, as its download would. */
    private fun storeConfig(json: String) {
        // The file name has to be the one the switch model's DataStore opens, or the stored JSON
        // goes unread.
        val file = host.app.preferencesDataStoreFile("switchmodel_dataStore_config")
        file.parentFile!!.mkdirs()
        file.outputStream().use {
            PreferenceMap.newBuilder().putPreferences("configJson", Value.newBuilder().setString(json).build()).build().writeTo(it)
        }
    }

    private fun entry(key: String, open: Boolean, seconds: Int) =
        """{"adIsOpen":$open,"uadActionKey":"$key","uadActionDescription":"","uadIntervalSeconds":$seconds,"uadSdkSort":""}"""

    @Test
    fun theStoredConfigAnswersSwitchesAndIntervals() {
        // full_video is open with 12 s, banner is closed with 0 s, and splash has no entry.
        storeConfig("""{"data":[${entry("full_video", true, 12)},${entry("banner", false, 0)}],"statusCode":200,"timeStamp":1}""")
        // Asked for before any lookup has read the stored config, as a return from the background does.
        assertEquals(5, holder.getIntervalProvider().resolve(host.app, "full_video"))
        // isSwitchOpen reads the stored config, after which resolve returns the stored 12.
        assertTrue(holder.isSwitchOpen(host.app, "full_video"))
        assertFalse(holder.isSwitchOpen(host.app, "banner"))
        assertFalse(holder.isSwitchOpen(host.app, "splash"))
        assertEquals(12, holder.getIntervalProvider().resolve(host.app, "full_video"))
        assertEquals(5, holder.getIntervalProvider().resolve(host.app, "banner"))
        assertEquals(5, holder.getIntervalProvider().resolve(host.app, "splash"))
    }

    @Test
    fun noConfigGivesClosedAndFive() {
        assertFalse(holder.isSwitchOpen(host.app, "full_video"))
        assertEquals(5, holder.getIntervalProvider().resolve(host.app, "full_video"))
    }

    @Test
    fun aBadConfigGivesClosedAndFive() {
        // The JSON is cut off before its closing brackets, so it cannot parse.
        storeConfig("""{"data":[${entry("full_video", true, 12)}""")
        assertFalse(holder.isSwitchOpen(host.app, "full_video"))
        assertEquals(5, holder.getIntervalProvider().resolve(host.app, "full_video"))
    }
}
