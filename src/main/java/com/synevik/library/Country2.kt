/*
 * Gson model with two lists that default to empty when absent.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class Country2(
    @SerializedName("allowed")
    val allowed: List<String> = listOf(),
    @SerializedName("restricted")
    val restricted: List<Any> = listOf()
) {
    /**
     * The printed label reads Country, not Country2.
     */
    override fun toString(): String = "Country(allowed=$allowed, restricted=$restricted)"
}
