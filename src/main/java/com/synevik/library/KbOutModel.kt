package com.synevik.library

/**
 * Defaults let a missing JSON key fall back to 0 or empty instead of null.
 */
data class KbOutModel(
    @dz3("id")
    val id: Int = 0,
    @dz3("preview")
    val preview: String = "",
    @dz3("title")
    val title: String = "",
)
