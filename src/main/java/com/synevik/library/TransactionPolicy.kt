package com.synevik.library

/**
 * A row of the transaction list: a transaction, a day header or the empty state.
 */
interface TransactionPolicy {
    /**
     * Gives a row's kind without checking its concrete class.
     */
    val transactionMode: TransactionMode
}
