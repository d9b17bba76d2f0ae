package com.synevik.library

/**
 * A balance card of the transactions screen: the amount with its currency, a caption and the card's look.
 */
data class AccountCardModel(
    val amount: Double,
    val currencyRes: Int,
    val title: String,
    val description: Int,
    val backgroundSelector: Int,
    val cardBackDrawable: Int,
)
