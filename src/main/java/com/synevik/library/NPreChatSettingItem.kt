/*
 * A pre-chat setting read through Gson: an attribute, its visibility, whether it is required, and
 * a phrase key.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NPreChatSettingItem(
    @SerializedName("attribute") val attribute: String = "",
    @SerializedName("visible") val visible: Boolean = false,
    @SerializedName("required") val required: Boolean = false,
    @SerializedName("phrase_key") val phraseKey: String = ""
)
