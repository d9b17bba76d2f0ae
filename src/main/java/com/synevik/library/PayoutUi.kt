package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * A payout of the trip (view type 18, TransactionViewHolder): its amount and date.
 */
data class PayoutUi(
    var isExpanded: Boolean,
    val description: UiText,
    val transaction: Offer.Transaction,
) : BaseListItem(18)
