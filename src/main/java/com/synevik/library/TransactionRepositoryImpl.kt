/*
 * Fetches payment history from the API and maps each entry to a Transaction, and it also serves as
 * a simple in-memory list holder. fetchItems does not fill the cache itself; a caller must store
 * the result through setItems, and clear resets the cache to null.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.PaymentHistoryApi

internal class TransactionRepositoryImpl(
    private val cargofyApi: CargofyApi,
) : ListDataSource {

    /**
     * Null means nothing has been stored yet, or the cache was cleared.
     */
    private var transactions: List<Transaction>? = null

    private fun PaymentHistoryApi.Data.toTransaction(): Transaction = Transaction(id, amount, date, description)

    override suspend fun fetchItems(): ApiResult<List<Transaction>> {
        // A null value yields an empty list, and the API error is passed through unchanged.
        val result = cargofyApi.getPaymentHistory()
        return ApiResult(
            (result.value?.data ?: listOf()).map { it.toTransaction() },
            result.error
        )
    }

    override fun clear() {
        transactions = null
    }

    override fun getItems(): List<Transaction>? = transactions

    override fun setItems(items: List<Transaction>) {
        transactions = items
    }
}
