/*
 * Immutable bundle of texts and a color id for showing one status entry; the price per distance
 * may be null and has its own visibility flag.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class StatusData(
    val price: UiText,
    val name: String,
    val pricePerDistance: UiText?,
    val isPricePerDistanceInvisible: Boolean,
    val sizeAndWeight: UiText,
    val colorId: Int,
)
