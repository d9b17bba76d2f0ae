/*
 * Gson-mapped record of organization, id and secret, read from JSON keys of the same names.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class InitModel(
    @SerializedName("organization")
    val organization: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("secret")
    val secret: String,
)
