package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * A row of my bids, ready to show (BidsViewModel builds it from the load).
 */
data class BidAdapterItem(
    val data: Load,
    val iconBid: Int,
    val paymentType: Int,
    val bidPrice: UiText,
    val hasBidPrice: Boolean,
    val bidPricePerDistance: UiText?,
    val hasPricePerDistance: Boolean,
    val distancePrice: UiText,
    val pricePerDistance: UiText?,
    val hasDistancePricePerDistance: Boolean,
    val pointsCount: String,
    val firstAddress: UiText,
    val lastAddress: UiText,
    val tripName: UiText,
    val reference: String,
    val quantities: UiText?,
    val hasQuantities: Boolean,
    val dateTxt: UiText,
    val cashPayment: Boolean
)
