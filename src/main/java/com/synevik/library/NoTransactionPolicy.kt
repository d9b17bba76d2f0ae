package com.synevik.library

/**
 * Transaction policy that turns off transactions by always returning [TransactionMode.NO_TRANSACTIONS].
 */
object NoTransactionPolicy : TransactionPolicy {
    /**
     * Fixed at construction, so every caller sees the same mode.
     */
    override val transactionMode: TransactionMode = TransactionMode.NO_TRANSACTIONS
}
