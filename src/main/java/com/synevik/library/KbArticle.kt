package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The answer of GET api/article/{id}. */
data class KbArticle(@SerializedName("data") val data: KbItemDto = KbItemDto())
