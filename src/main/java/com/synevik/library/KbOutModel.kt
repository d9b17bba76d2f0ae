/*
 * Holds an item's id, preview and title, read by Gson from same-named JSON keys.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class KbOutModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("preview")
    val preview: String = "",
    @SerializedName("title")
    val title: String = "",
)
