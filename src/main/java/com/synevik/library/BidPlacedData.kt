/*
 * Immutable pairing of a title id with a flag for showing a UI label.
 */
package com.synevik.library

data class BidPlacedData(
    val titleId: Int,
    val isShowUiLabel: Boolean
)
