package com.synevik.library

/**
 * One payment of the driver; a negative amount is a charge.
 */
data class Transaction(
    val id: Int,
    val amount: Double,
    val date: String,
    val description: String,
) : TransactionPolicy, RecyclerViewData {
    /**
     * Fixed for the type, so a list can tell transactions from headers by mode.
     */
    override val transactionMode: TransactionMode = TransactionMode.TRANSACTION
}
