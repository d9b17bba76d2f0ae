package com.synevik.library

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

/**
 * The answer to registering or updating the device: its customer, and the customer's unread messages.
 */
data class Device(
    @SerializedName("data") val data: List<Entry> = emptyList(),
    @SerializedName("meta") val meta: Meta = Meta()
) {
    /**
     * Every field may be null when the answer leaves it out; the JSON "type" lands in category.
     */
    data class Entry(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("type") val category: String? = null,
        @SerializedName("attributes") val userData: HCUser? = null
    )

    /**
     * A missing count reads as 0 unread.
     */
    data class Meta(@SerializedName("unreadMsgCount") val unreadMsgCount: Int = 0)
}
