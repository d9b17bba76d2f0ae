package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * Gson model for file metadata; the extension is accepted under either the "extension" or the
 * "extensions" JSON name.
 */
data class NFile(
    @SerializedName("resource_type")
    val resourceType: String = "",
    @SerializedName("extension", alternate = ["extensions"])
    val extension: String? = null,
    @SerializedName("cdn_name")
    val cdnName: String = "",
    @SerializedName("original_filename")
    val originalFilename: String = "",
    @SerializedName("size")
    val size: Long = 0
)
