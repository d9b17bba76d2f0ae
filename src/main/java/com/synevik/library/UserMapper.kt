package com.synevik.library

import android.content.Context
import android.os.Build
import com.synevik.library.core.models.user.HCUser
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the device registration the SDK sends (api/v2/devices): this device, the customer and
 * the application it belongs to.
 */
internal object UserMapper {

    fun createImage(context: Context, pushToken: String?): DeviceInfo = DeviceInfo().apply {
        deviceId = pushToken
        locale = Locale.getDefault().toLanguageTag()
        timezone = TimeZone.getDefault().id
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        deviceManufacturer = Build.MANUFACTURER
        deviceModel = Build.MODEL
        osVersion = Build.VERSION.RELEASE
    }

    fun createDeviceRequest(data: DataEnvelope, user: HCUser?, deviceId: Int, applicationId: Int): DeviceRequest =
        DeviceRequest(
            NDeviceData(
                attributes = DeviceAttributes(data.data?.image, deviceId),
                relationships = NDeviceRelationships(
                    customer = user?.let { DeviceCustomerRequest(NDeviceCustomerData(it)) },
                    application = DeviceApplicationRequest(mapOf("type" to "applications", "id" to applicationId))
                )
            )
        )
}
