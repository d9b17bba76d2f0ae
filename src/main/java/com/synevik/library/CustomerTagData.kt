package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * One tag of a customer as listed in the customer default attributes.
 */
data class CustomerTagData(
    @SerializedName("name") val name: String = "",
    @SerializedName("color") val color: String = ""
)
