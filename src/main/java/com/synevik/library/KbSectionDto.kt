package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A knowledge base section as the API sends it; KbSectionMapper turns it into a KbSection.
 */
data class KbSectionDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("sortKey") val sortKey: Long = 0,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("authorIds") val authorIds: List<Int> = emptyList(),
    @SerializedName("categoryId") val categoryId: Int = 0,
    @SerializedName("categorySlug") val categorySlug: String = "",
    @SerializedName("version") val version: Int = 0,
    @SerializedName("updatedAt") val updatedAt: String = "",
    @SerializedName("category") val category: KbAuthor? = null,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("articles") val articles: List<KbItemDto> = emptyList()
)
