package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The "data" of a knowledge base search: the articles found. */
data class SearchResults(@SerializedName("articles") val articles: List<KbItemDto> = emptyList())
