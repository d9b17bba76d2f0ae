package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * A knowledge base article as the API sends it; ResponseMapper2 turns it into a PageItem.
 */
data class KbItemDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("updatedAt") val updatedAt: Long = 0,
    @SerializedName("viewsCount") val viewsCount: Int = 0,
    @SerializedName("parentId") val parentId: Int? = null,
    @SerializedName("sectionId") val sectionId: Int = 0,
    @SerializedName("slug") val slug: String = "",
    @SerializedName("position") val position: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("language") val language: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("color") val color: String? = null,
    @SerializedName("categoryId") val categoryId: Int = 0,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("groupId") val groupId: Int = 0,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("preview") val preview: String? = null,
    @SerializedName("keywords") val keywords: String? = null,
    @SerializedName("isPublished") val isPublished: Boolean = false,
    @SerializedName("publishedAt") val publishedAt: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("author") val author: KbAuthor? = null
)
