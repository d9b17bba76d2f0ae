/*
 * Holds one push notification's payload, parcelable for passing between Android components and
 * mapped by Gson through the serialized names. The secondary constructor builds it from a Firebase
 * RemoteMessage's string data map, with fallbacks that differ from the primary defaults. The
 * derived flags are left out of the parcel.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.utils.emojify.EmojiUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class HCPushDataModel(
    @SerializedName("app")
    val app: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("color")
    val color: String = "#ffea6069",
    @SerializedName("authorName")
    val authorName: String = "",
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("chatId")
    val chatId: Int = 0,
    @SerializedName("isNewChat")
    val isNewChat: Boolean = false,
    @SerializedName("isBroadcast")
    val isBroadcast: Boolean = false,
    @SerializedName("sender")
    val from: String = "",
    @SerializedName("fileType")
    val fileType: String? = null,
    @SerializedName("organization")
    val organization: String? = null,
    @SerializedName("badge")
    val badge: Int = 0,
    @SerializedName("deeplink")
    val deeplink: String? = null
) : Parcelable {

    /**
     * Missing keys fall back: chatId to -1 and badge to 1, also when the value isn't numeric (e.g.
     * "abc" gives 1); app and sender to "agent"; authorName to "Agent". toBoolean() turns anything
     * but case-insensitive "true" into false. The avatar goes through buildFileUrl only when
     * present.
     */
    constructor(message: RemoteMessage) : this(
        app = message.data["app"] ?: "agent",
        type = message.data["type"] ?: "message",
        color = message.data["color"] ?: "#ffea6069",
        authorName = message.data["authorName"] ?: "Agent",
        avatar = message.data["avatar"]?.let { StringFormatUtils.buildFileUrl(0, it) },
        text = EmojiUtils.emojify(message.data["text"]),
        chatId = message.data["chatId"]?.toIntOrNull() ?: -1,
        isNewChat = message.data["isNewChat"]?.toBoolean() ?: false,
        isBroadcast = message.data["isBroadcast"]?.toBoolean() ?: false,
        from = message.data["sender"] ?: "agent",
        fileType = message.data["fileType"],
        organization = message.data["organization"],
        badge = message.data["badge"]?.toIntOrNull() ?: 1,
        deeplink = message.data["deeplink"],
    )

    /**
     * Excluded from the parcel because it is recomputed from type.
     */
    @IgnoredOnParcel
    val isDeeplink: Boolean
        get() = type == "deeplink"

    @IgnoredOnParcel
    val isMessage: Boolean
        get() = type == "message"

    /**
     * Non-null only when type is "deeplink", so a deeplink sent with a "message" payload is
     * ignored.
     */
    @IgnoredOnParcel
    val effectiveDeeplink: String?
        get() = if (isDeeplink) deeplink else null
}
