package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The attributes of the SDK's application as the server sends them: whether the chat is enabled and
 * visible, the team's availability, the statuses shown online and offline, and the pre-chat form settings.
 */
class ResourceAttributes(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("visible") val visible: Boolean = true,
    @SerializedName("online") val online: Boolean = true,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("statuses") val statuses: Map<String, ChatStatus>? = null,
    @SerializedName("window_start") val windowStart: Int? = null,
    @SerializedName("window_end") val windowEnd: Int? = null,
    @SerializedName("identification_type_form") val identificationTypeForm: Boolean? = null,
    @SerializedName("required_email_field") val requiredEmailField: Boolean? = null,
    @SerializedName("bind_setting") val bindSetting: Boolean? = null
)
