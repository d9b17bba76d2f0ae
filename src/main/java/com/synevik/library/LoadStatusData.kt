/*
 * Holds a load's name plus UiText price, per-distance price and size/weight.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class LoadStatusData(
    val loadName: String,
    val price: UiText,
    val pricePerDistance: UiText,
    val sizeAndWeight: UiText
)
