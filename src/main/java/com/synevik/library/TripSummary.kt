package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * The collapsed summary of a load: client, price (the bid when there is one), price per distance
 * and the sizes with the weight.
 */
data class TripSummary(
    val dateTime: String,
    val price: UiText,
    val pricePerDistance: UiText,
    val cubage: UiText
)
