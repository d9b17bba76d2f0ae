/*
 * Returns cached transactions unless a refresh is forced or nothing is cached. In those cases it
 * fetches on the given coroutine context and wraps the value and error in a RequestResult.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class GetTransactionsUseCase(
    private val transactionRepository: ListDataSource,
    private val coroutineContext: CoroutineContext
) {
    suspend operator fun invoke(forceRefresh: Boolean): RequestResult<List<Transaction>> {
        val cachedTransactions = transactionRepository.getItems()

        return if (!forceRefresh && cachedTransactions != null) {
            RequestResult(cachedTransactions, error = null)
        } else {
            withContext(coroutineContext) {
                transactionRepository.fetchItems()
            }.let { RequestResult(it.value, it.error) }.also {
                // The cache is written only when the fetch reported no error and produced a
                // success value.
                if (it.error == null) it.success?.let { tx ->
                    transactionRepository.setItems(tx)
                }
            }
        }
    }
}
