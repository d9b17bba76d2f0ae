package com.synevik.library

import com.google.gson.annotations.SerializedName

/** A department of the application as the server lists it. */
data class DepartmentResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("isOnline") val isOnline: Boolean = false
)
