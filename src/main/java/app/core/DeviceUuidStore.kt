/*
 * Persists two device UUIDs, one for release and one for debug, under separate keys of the
 * "user_info" preference group. Both getters turn a missing or null value into an empty string.
 */
package app.core

import app.storage.SimplePreferenceStore

object DeviceUuidStore {
    val registerDeviceUuid: String
        get() = SimplePreferenceStore.getString("user_info", "register_device_uuid", "") ?: ""

    fun setRegisterDeviceUuid(uuid: String) {
        SimplePreferenceStore.putValue("user_info", "register_device_uuid", uuid)
    }

    val registerDeviceUuidDebug: String
        get() = SimplePreferenceStore.getString("user_info", "register_device_uuid_debug", "") ?: ""

    fun setRegisterDeviceUuidDebug(uuid: String) {
        SimplePreferenceStore.putValue("user_info", "register_device_uuid_debug", uuid)
    }
}
