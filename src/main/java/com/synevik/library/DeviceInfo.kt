/*
 * Holds device and app attributes for Gson, which maps each property to the snake_case JSON name
 * in its SerializedName; Expose marks every field for inclusion when Gson is built to require that
 * annotation.
 */
package com.synevik.library

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfo {

    @SerializedName("device_id")
    @Expose
    var deviceId: String? = null

    @SerializedName("locale")
    @Expose
    var locale: String? = null

    /**
     * Non-null with a default of 0, so it is always written, while null fields are left out unless
     * Gson is configured with serializeNulls.
     */
    @SerializedName("sessions")
    @Expose
    var sessions: Int = 0

    /**
     * Private with no accessor, so this field and the other private ones are only read or set
     * through Gson's reflection.
     */
    @SerializedName("first_launch")
    @Expose
    private var firstLaunch: String? = null

    @SerializedName("last_seen")
    @Expose
    private var lastSeen: String? = null

    @SerializedName("timezone")
    @Expose
    var timezone: String? = null

    @SerializedName("app_version")
    @Expose
    var appVersion: String? = null

    @SerializedName("device_manufacturer")
    @Expose
    var deviceManufacturer: String? = null

    @SerializedName("device_model")
    @Expose
    var deviceModel: String? = null

    @SerializedName("os_version")
    @Expose
    var osVersion: String? = null

    @SerializedName("device_total_space")
    @Expose
    private var deviceTotalSpace: Long? = null

    @SerializedName("device_free_space")
    @Expose
    private var deviceFreeSpace: Long? = null

    @SerializedName("device_free_memory")
    @Expose
    var deviceFreeMemory: Long? = null

    @SerializedName("jailbroken")
    @Expose
    private var jailbroken: Boolean? = null

    @SerializedName("sdk_version")
    @Expose
    var sdkVersion: String? = null

    @SerializedName("network")
    @Expose
    var network: String? = null
}
