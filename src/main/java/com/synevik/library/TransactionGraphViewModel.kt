/*
 * Starts loading transaction data as soon as the view model is created, without forcing a refresh.
 * Each update runs getTransactionsData in viewModelScope, so the returned Job is cancelled when
 * the view model is cleared.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TransactionGraphViewModel(
    getTransactionsUseCase: GetTransactionsUseCase,
    getDriverDataUseCase: GetDriverDataUseCase,
    sp: AppPreferences,
    router: Router
) : TransactionsParentViewModel(getTransactionsUseCase, getDriverDataUseCase, sp, router) {

    init {
        updateTransactionsData(forceRefresh = false)
    }

    override fun updateTransactionsData(forceRefresh: Boolean): Job =
        viewModelScope.launch {
            getTransactionsData(forceRefresh)
        }
}
