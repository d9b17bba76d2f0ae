/*
 * Holds device and app details as a Gson value, with each nullable field written under a
 * snake_case JSON key. The secondary constructor fills it from a DeviceInfo and a user id.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Build

data class DeviceAttributes(
        @JsonKey("sessions") private val sessions: Int? = null,
        @JsonKey("app_version") private val appVersion: String? = null,
        @JsonKey("device_id") private val deviceId: String? = null,
        @JsonKey("device_manufacturer") private val deviceManufacturer: String? = null,
        @JsonKey("id") private val id: Int? = null,
        @JsonKey("sdk_version") private val sdkVersion: String? = null,
        @JsonKey("locale") private val locale: String? = null,
        @JsonKey("device_name") private val deviceName: String? = null,
        @JsonKey("device_model") private val deviceModel: String? = null,
        @JsonKey("os_version") private val osVersion: String? = null,
        @JsonKey("timezone") private val timezone: String? = null
) {

    /**
     * Every field taken from deviceInfo becomes null when deviceInfo is null. The id keeps userID
     * only when it is above zero, so 0 or a negative id is stored as null. deviceName always comes
     * from Build.MODEL rather than from deviceInfo.
     */
    constructor(deviceInfo: DeviceInfo?, userID: Int) : this(
            sessions = deviceInfo?.sessions,
            appVersion = deviceInfo?.appVersion,
            deviceId = deviceInfo?.deviceId,
            deviceManufacturer = deviceInfo?.deviceManufacturer,
            id = userID.takeIf { it > 0 },
            sdkVersion = deviceInfo?.sdkVersion,
            locale = deviceInfo?.locale,
            deviceName = Build.MODEL,
            deviceModel = deviceInfo?.deviceModel,
            osVersion = deviceInfo?.osVersion,
            timezone = deviceInfo?.timezone
    )

    /**
     * Overridden so the printed text starts with the NDeviceAttributes prefix while still listing
     * all eleven private fields.
     */
    override fun toString(): String =
            "NDeviceAttributes(sessions=$sessions, appVersion=$appVersion, deviceId=$deviceId, " +
                    "deviceManufacturer=$deviceManufacturer, id=$id, sdkVersion=$sdkVersion, locale=$locale, " +
                    "deviceName=$deviceName, deviceModel=$deviceModel, osVersion=$osVersion, timezone=$timezone)"
}
