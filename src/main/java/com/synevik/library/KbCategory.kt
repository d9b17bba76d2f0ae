package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The answer of GET api/category/{id}: one category with its sections and articles. */
data class KbCategory(@SerializedName("data") val data: NKbCategory = NKbCategory())
