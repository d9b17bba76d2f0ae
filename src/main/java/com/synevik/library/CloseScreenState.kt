package com.synevik.library

/**
 * Which close controls the update screen shows.
 */
data class CloseScreenState(
    val closeScreenViewVisible: Boolean,
    val cancelEnabled: Boolean,
    val iconVisible: Boolean,
)
