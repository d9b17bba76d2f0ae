/*
 * Gson-mapped category record with a title, slug, position, meta and og text fields, and nested
 * lists of sections and articles.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * Keys missing from the JSON keep these defaults, and the lists start empty rather than null.
 */
data class NKbCategory(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("position") val position: Long = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("metaDescription") val metaDescription: String = "",
    @SerializedName("metaKeywords") val metaKeywords: String? = null,
    @SerializedName("ogDescription") val ogDescription: String? = null,
    @SerializedName("ogImage") val ogImage: String? = null,
    @SerializedName("ogTitle") val ogTitle: String? = null,
    @SerializedName("pageTitle") val pageTitle: String = "",
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("sections") val sections: List<KbSectionItem> = emptyList(),
    @SerializedName("articles") val articles: List<KbItemDto> = emptyList()
)
