/*
 * Backs a transaction list screen through three shared flows for balance cards, list items and a
 * title. On creation it starts the parent's transaction load and emits one balance card built from
 * stored preferences. filterTransaction fetches transactions again, keeps those dated within an
 * inclusive range, and emits them under a period label built by formatDateRange. The card flow
 * replays its latest list to late collectors, while the item and title flows have no replay, so
 * values emitted while nothing collects are lost.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class TransactionListViewModel(
    private val getTransactionsUseCase: GetTransactionsUseCase,
    private val appPreferences: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider,
    getDriverDataUseCase: GetDriverDataUseCase
) : TransactionsParentViewModel(
    getTransactionsUseCase,
    getDriverDataUseCase,
    appPreferences,
    router
) {
    /**
     * Holds the latest card list so a screen that starts collecting after the init emission still
     * receives it; a newer list replaces the held one.
     */
    private val cardsChannel: MutableSharedFlow<List<AccountCardModel>> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val cardsFlow: SharedFlow<List<AccountCardModel>> = cardsChannel.asSharedFlow()

    private val itemsChannel: MutableSharedFlow<List<RecyclerViewData>> = MutableSharedFlow()
    val itemsFlow: SharedFlow<List<RecyclerViewData>> = itemsChannel.asSharedFlow()

    private val titleChannel: MutableSharedFlow<String> = MutableSharedFlow()
    val titleFlow: SharedFlow<String> = titleChannel.asSharedFlow()

    init {
        updateTransactionsData(false)
        viewModelScope.launch {
            updateBalance()
        }
    }

    private fun formatDateRange(
        startTimeMillis: Long,
        endTimeMillis: Long?,
    ): String {
        // Picks the label shape. A null end or a range inside one month of one year gives "MMM
        // yyyy" of the start. Two months in the same year give "MMM - MMM yyyy". A range crossing
        // years gives "MMM yyyy - MMM yyyy".
        val (yearToShow, showOnlyMonth) = if (endTimeMillis == null) {
            null to true
        } else {
            val startCalendar = Calendar.getInstance().apply { timeInMillis = startTimeMillis }
            val endCalendar = Calendar.getInstance().apply { timeInMillis = endTimeMillis }

            val startYear = startCalendar.get(Calendar.YEAR)
            val startMonth = startCalendar.get(Calendar.MONTH)

            val endYear = endCalendar.get(Calendar.YEAR)
            val endMonth = endCalendar.get(Calendar.MONTH)

            // The start year is written after the start month only when the range spans two years.
            // Otherwise the single year comes once at the end of the label.
            val needsYearAfterMonth = startYear != endYear
            (if (needsYearAfterMonth) startYear else null) to
                (startMonth == endMonth && startYear == endYear)
        }

        val formatter = DateFormatter()
        val startDate = formatter.format(
            time = startTimeMillis,
            pattern = "MMM"
        )
        return buildString {
            append(startDate)
            yearToShow?.let { year ->
                append(" ")
                append(year)
            }
            // A distinct end month is appended after a dash with its year. Otherwise the start's
            // year closes the label, so a single-month label shows one month and one year.
            if (endTimeMillis != null && !showOnlyMonth) {
                val endDate = formatter.format(
                    time = endTimeMillis,
                    pattern = "MMM yyyy"
                )
                append(" - ")
                append(endDate)
            } else {
                val year = formatter.format(
                    time = startTimeMillis,
                    pattern = "yyyy"
                )
                append(" ")
                append(year)
            }
        }
    }

    private suspend fun updateBalance() {
        listOf(
            AccountCardModel(
                amount = appPreferences.getUserBalanceValue(),
                currencyRes = R.string.account_balance_total,
                title = "",
                description = R.string.account_card_description_available,
                backgroundSelector = R.drawable.bg_slr_transaction_card_available,
                cardBackDrawable = R.drawable.card_back_oval
            )
        ).let {
            cardsChannel.emit(it)
        }
    }

    fun filterTransaction(
        startTimeMillis: Long,
        endTimeMillis: Long,
    ): Job = viewModelScope.launch {
        // A null success is treated as no transactions, which leads to the empty state below
        // rather than an error.
        val data = getTransactionsUseCase(false)

        val formatter = DateFormatter()
        val filteredData = (data.success ?: emptyList()).filter {
            val time = formatter.parseDate(it.date)
            // Both bounds are inclusive
            time in startTimeMillis..endTimeMillis
        }
        val periodDescription = formatDateRange(startTimeMillis, endTimeMillis)
        // The period header always comes first. EmptyStateModel follows it when nothing matched;
        // otherwise the matching transactions follow in their fetched order.
        val result: List<RecyclerViewData> = if (filteredData.isEmpty()) {
            listOf(
                MonthTextModel(
                    text = periodDescription
                ),
                EmptyStateModel
            )
        } else {
            listOf<RecyclerViewData>(MonthTextModel(text = periodDescription)) + filteredData
        }
        itemsChannel.emit(result)
    }

    fun onBackClicked() = router.backTo(null)

    /**
     * Emits the stored creation value as the title and returns the launched Job.
     */
    fun onShowCalendarButtonClicked() = viewModelScope.launch {
        appPreferences.getCreatedAt().let {
            titleChannel.emit(it)
        }
    }

    /**
     * The parent's load runs before the balance card is refreshed, and the refresh happens only
     * for start-up calls. init passes false and emits the card in its own separate coroutine
     * instead.
     */
    override fun updateTransactionsData(
        invokedOnAppStart: Boolean,
    ): Job = viewModelScope.launch {
        getTransactionsData(invokedOnAppStart)
        if (invokedOnAppStart) {
            updateBalance()
        }
    }
}
