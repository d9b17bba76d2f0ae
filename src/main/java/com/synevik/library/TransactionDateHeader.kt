/*
 * A date header row of the transaction list, marked DATE_HEADER.
 */
package com.synevik.library

data class TransactionDateHeader(val date: String) : TransactionPolicy {
    override val transactionMode: TransactionMode = TransactionMode.DATE_HEADER
}
