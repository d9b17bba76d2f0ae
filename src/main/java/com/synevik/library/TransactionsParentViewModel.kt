/*
 * Base view model that loads transactions through a use case and turns them into an adapter list,
 * with a date header before each day's entries. It publishes that list, a balance message,
 * one-shot error ids and a loading flag as flows. Subclasses decide when to load through
 * updateTransactionsData and call getTransactionsData. A refresh also reloads driver data and
 * re-emits the balance read from preferences.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import java.util.Calendar
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal abstract class TransactionsParentViewModel(
    private val getTransactionsUseCase: GetTransactionsUseCase,
    private val getDriverDataUseCase: GetDriverDataUseCase,
    private val sp: AppPreferences,
    router: Router
) : BaseViewModel3(router) {

    /**
     * A replay of one keeps the latest list for late collectors, and DROP_OLDEST lets emit replace
     * the old value without suspending.
     */
    private val transactionsFlow = MutableSharedFlow<List<TransactionPolicy>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val transactions = transactionsFlow.asSharedFlow()

    private val balanceMessageFlow = MutableSharedFlow<UiText>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val message = balanceMessageFlow.asSharedFlow()

    /**
     * With no replay, only current collectors see an error; one emitted while nobody collects is
     * lost.
     */
    private val errorResIdFlow = MutableSharedFlow<Int>()
    val errorResId = errorResIdFlow.asSharedFlow()

    private val loadingFlow = MutableStateFlow(false)
    val isLoading = loadingFlow.asStateFlow()

    init {
        viewModelScope.launch {
            emitBalance()
        }
    }

    /**
     * Zeroes the time fields in the default time zone, e.g. 14:35 becomes 00:00 of the same day,
     * so all of a local day's transactions share one key.
     */
    private fun startOfDay(milliseconds: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    private suspend fun emitBalance() {
        balanceMessageFlow.emit(UiText.StringResources(R.string.money_on_balance, sp.getUserBalanceValue()))
    }

    abstract fun updateTransactionsData(forceRefresh: Boolean): Job

    protected suspend fun getTransactionsData(refresh: Boolean) {
        // The loading flag goes up only for refreshes, and it is reset to false at the end either
        // way.
        loadingFlow.value = refresh

        val result = getTransactionsUseCase(refresh)

        if (refresh) {
            getDriverDataUseCase()
            emitBalance()
        }

        if (result.error != null) {
            errorResIdFlow.emit(R.string.error_downloading_transactions)
        } else {
            val transactionList = result.success ?: emptyList()
            // A null or empty result gives a single NoTransactionPolicy item, so the list still
            // has something to render.
            val adapterList = if (transactionList.isEmpty()) {
                listOf(NoTransactionPolicy)
            } else {
                // Transactions grouped by day, each group starting with a date header
                val transactionsByDay = mutableMapOf<Long, MutableList<TransactionPolicy>>()
                val dateFormatter = DateFormatter()

                transactionList.forEach {
                    val date = DateFormatter().parseDate(it.date)
                    val key = startOfDay(date)

                    // A header is added only for a day's first transaction; mutableMapOf keeps
                    // insertion order, so Mon, Mon, Tue gives [Mon header, t1, t2, Tue header,
                    // t3].
                    if (!transactionsByDay.containsKey(key)) {
                        val dayTitle = dateFormatter.formatDate(key, null)
                        transactionsByDay[key] = mutableListOf<TransactionPolicy>().apply { add(TransactionDateHeader(dayTitle)) }
                    }

                    transactionsByDay[key]?.add(it)
                }
                transactionsByDay.values.flatten()
            }
            transactionsFlow.emit(adapterList)
        }

        loadingFlow.value = false
    }
}
