/*
 * Holds the monthly detail statistic screen state: it loads the current month on creation, turns
 * the use case result into seven UI rows, and publishes them on a replaying flow. When every
 * metric value is zero, it falls back to placeholder rows with percent -1 instead of the real
 * figures. A separate non-replaying flow carries the account creation date to the calendar. A
 * state flow exposes the current month's label.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import java.util.Calendar
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class DetailStatisticViewModel(
    private val getDetailStatisticUseCase: GetDetailStatisticUseCase,
    private val sp: AppPreferences,
    sharingStrategy: SharingStrategy,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    router: Router
) : BaseViewModel3(router) {

    /**
     * Replay 1 gives a late collector the newest detail at once, and DROP_OLDEST means emit never
     * suspends; an older unread value is just replaced.
     */
    private val mutableDetails =
        MutableSharedFlow<DetailStatisticUi>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val details: SharedFlow<DetailStatisticUi> = mutableDetails.asSharedFlow()

    /**
     * With no replay or buffer, emit suspends until each active collector has taken the value.
     */
    private val mutableDate = MutableSharedFlow<String>()
    val date: SharedFlow<String> = mutableDate.asSharedFlow()

    /**
     * Computed once when sharing starts, per the injected strategy; it reads "" until then.
     */
    val setDate: StateFlow<String> = flow {
        emit(DateFormatter().format(Calendar.getInstance().timeInMillis, "MMM yyyy"))
    }
        .stateIn(viewModelScope, sharingStrategy.getSharingStarted(), "")

    init {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR).toString()
        val monthNumber = calendar.get(Calendar.MONTH) + 1
        // Pads the 1-based month to two digits, so month 3 gives "03" and the period reads
        // YYYY-03.
        val month = if (monthNumber < 10) "0$monthNumber" else monthNumber.toString()
        // The same period is passed as start and end, so only the current month is requested.
        getDetailStatistic("$year-$month", "$year-$month")
        logAmplitudeEventUseCase("detail_statistic_open")
    }

    /**
     * Placeholder rows, in the same category order as detailFrom so positions match; percent -1
     * and no value mark them as empty, and only the fuel row uses the popular gas station title.
     */
    private fun emptyDetail(data: List<Int>): DetailStatisticUi {
        val items: List<DetailStatisticItemUi> = listOf(
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_score,
                category = R.string.statistic_detail_income
            ),
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_popular_gas_station,
                category = R.string.statistic_detail_fuel_costs
            ),
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_score,
                category = R.string.statistic_detail_saved
            ),
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_score,
                category = R.string.statistic_detail_net_profit
            ),
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_score,
                category = R.string.statistic_detail_total_mileage
            ),
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_score,
                category = R.string.statistic_detail_with_and_without_cargo
            ),
            DetailStatisticItemUi(
                percent = -1,
                title = R.string.statistic_detail_title_score,
                category = R.string.statistic_detail_cost_per_distance
            )
        )
        // all() is true on an empty list, so a missing data list also counts as all zero; for
        // example, [0, 0] gives third argument true and fourth false.
        val isAllZero = data.all { it == 0 }
        return DetailStatisticUi(data, items, isAllZero, !isAllZero)
    }

    /**
     * Builds the real rows from each metric's percent and value; only the fuel row carries extra
     * meta, its partners.
     */
    private fun detailFrom(allData: DetailStatisticAllData): DetailStatisticUi {
        val items: List<DetailStatisticItemUi> = listOf(
            DetailStatisticItemUi(
                percent = allData.profit.percent,
                value = allData.profit.value,
                title = R.string.statistic_detail_rating_good,
                category = R.string.statistic_detail_income
            ),
            DetailStatisticItemUi(
                percent = allData.fuel.percent,
                value = allData.fuel.value,
                meta = allData.fuel.partners,
                title = R.string.statistic_detail_title_popular_gas_station,
                category = R.string.statistic_detail_fuel_costs
            ),
            DetailStatisticItemUi(
                percent = allData.discount.percent,
                value = allData.discount.value,
                title = R.string.statistic_detail_rating_good,
                category = R.string.statistic_detail_saved
            ),
            DetailStatisticItemUi(
                percent = allData.clearProfit.percent,
                value = allData.clearProfit.value,
                title = R.string.statistic_detail_rating_good,
                category = R.string.statistic_detail_net_profit
            ),
            DetailStatisticItemUi(
                percent = allData.distance.percent,
                value = allData.distance.value,
                title = R.string.statistic_detail_rating_good,
                category = R.string.statistic_detail_total_mileage
            ),
            DetailStatisticItemUi(
                percent = allData.distanceEmpty.percent,
                value = allData.distanceEmpty.value,
                title = R.string.statistic_detail_rating_good,
                category = R.string.statistic_detail_with_and_without_cargo
            ),
            DetailStatisticItemUi(
                percent = allData.profitPerDistance.percent,
                value = allData.profitPerDistance.value,
                title = R.string.statistic_detail_rating_good,
                category = R.string.statistic_detail_cost_per_distance
            )
        )
        val isAllZero = allData.data.all { it == 0 }
        return DetailStatisticUi(allData.data, items, isAllZero, !isAllZero)
    }

    /**
     * True when the data is present and at least one metric value is nonzero; trips counts here
     * even though no row shows it, so trips 5 with all else 0 still selects detailFrom.
     */
    private fun hasData(data: DetailStatisticAllData?): Boolean = data != null &&
            (data.clearProfit.value != 0 || data.discount.value != 0 || data.distance.value != 0
                    || data.distanceEmpty.value != 0 || data.fuel.value != 0
                    || data.profit.value != 0 || data.profitPerDistance.value != 0 || data.trips.value != 0)

    private fun buildDetail(detailStatistic: DetailStatisticAllData?): DetailStatisticUi {
        if (hasData(detailStatistic)) {
            // hasData already rules out null, but Kotlin cannot smart-cast through a function
            // call, so this elvis turns the value non-null.
            detailStatistic ?: throw IllegalStateException("Statistic detail data can't be null")
            return detailFrom(detailStatistic)
        }
        // Keeps the chart data list when the metrics are all zero, and uses an empty list when the
        // data is null.
        return emptyDetail(detailStatistic?.data ?: listOf())
    }

    /**
     * Each call launches its own coroutine in viewModelScope, so overlapping calls may emit in the
     * order they finish.
     */
    fun getDetailStatistic(
        dateFrom: String,
        dateTo: String
    ) = viewModelScope.launch {
        val data = getDetailStatisticUseCase.getDetailStatistic(
            dateFrom,
            dateTo,
            7
        ).success

        // A null success emits nothing, so collectors keep the last replayed detail, or none on
        // first load.
        if (data != null) {
            mutableDetails.emit(buildDetail(data))
        }
    }

    /**
     * Emits the account's creation date, from which the calendar lists the months, to the calendar
     * event stream; if no one collects, it is dropped.
     */
    fun onOpenCalendarClicked() = viewModelScope.launch {
        val lastSelection = sp.getCreatedAt()
        mutableDate.emit(lastSelection)
    }
}
