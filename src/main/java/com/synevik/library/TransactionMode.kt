package com.synevik.library

/**
 * Kind of a row in the transaction list.
 */
enum class TransactionMode {
    /**
     * Each TransactionPolicy row reports one of these as its transactionMode.
     */
    TRANSACTION,
    DATE_HEADER,
    NO_TRANSACTIONS,
}
