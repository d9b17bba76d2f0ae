package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The answer of GET api/category: every category. */
data class KbCategories(@SerializedName("data") val data: List<NKbCategory> = emptyList())
