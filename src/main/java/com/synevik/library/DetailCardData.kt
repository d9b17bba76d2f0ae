/*
 * Immutable holder of one card's number, PIN, holder name, station logo and colour, visibility
 * flags and transaction history.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class DetailCardData(
    val cardholderName: String,
    val gasStationLogoUrl: String,
    val isShowLogo: Boolean,
    val title: UiText,
    val isShowTitleAndDivider: Boolean,
    val cardPin: String,
    val gasStationColor: String,
    val cardNumber: String,
    val transactionHistory: List<Transaction>,
) {
    /**
     * One history entry; amount and time are both UiText, not numeric values.
     */
    data class Transaction(
        val moneyValue: UiText,
        val moneyAddToBalanceAt: UiText,
    )
}
