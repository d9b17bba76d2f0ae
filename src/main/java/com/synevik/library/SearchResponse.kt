/*
 * A Gson-mapped wrapper for the JSON "data" field. It defaults to a new SearchResults, and its
 * equality and hash depend on that field alone.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

class SearchResponse(
    @SerializedName("data")
    private val data: SearchResults = SearchResults(),
) {
    fun getData(): SearchResults {
        return data
    }

    /**
     * Two responses are equal when their data objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "NKbSearchResponse(data=$data)"
    }
}
