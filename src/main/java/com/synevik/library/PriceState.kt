package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * The price block of the load detail while a bid is entered: the listed price, the distances, the
 * price per km and the driver's earlier bid.
 */
data class PriceState(
    val price: UiText,
    val kmFromAddress: UiText,
    val kmPerAllTrip: UiText,
    val pricePerKm: UiText,
    val showPrevPrice: Boolean,
    val recalculatedPrice: UiText?,
    val previousPrice: String?
)
