/*
 * Gson-mapped wrapper whose "data" defaults to a new UnreadChatsCountData().
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class HUnreadChatsCount(
    @SerializedName("data") val data: UnreadChatsCountData = UnreadChatsCountData()
)
