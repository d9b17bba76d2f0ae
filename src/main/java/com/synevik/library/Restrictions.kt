/*
 * Gson model for a country restriction, which defaults to a new Country when none is passed.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class Restrictions(
    @SerializedName("country")
    val country: Country = Country()
)
