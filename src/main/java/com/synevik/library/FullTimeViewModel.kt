/*
 * Rotates one statistic card through four monthly driver figures and publishes each as a StateFlow
 * value. On creation it fetches the user statistics once; a null result leaves the card at its
 * zero-trip starting state. Otherwise a ticker fires at once and then every 4000 ms. Each tick
 * turns a counter into an index 0 to 3, and four parallel when-helpers map that index to a value,
 * text, icon and layout, so they must agree on what each index means. navigateToDetails opens the
 * detail screen independently of the rotation.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.Unit

class FullTimeViewModel(
    getFullTimeStatisticUseCase: GetFullTimeStatisticUseCase,
    private val screen: ScreenProvider,
    router: Router,
) : BaseViewModel3(router) {

    /**
     * Kept so that a second start cancels the previous ticker before creating a new one.
     */
    private var statisticJob: ReceiveChannel<Unit>? = null
    private val statisticUseCase = getFullTimeStatisticUseCase
    /**
     * The router is also handed to BaseViewModel3; this copy serves navigateToDetails.
     */
    private val router = router

    /**
     * Matches index 0's text, icon and layout, with a quantity of zero, and is visible until the
     * first tick replaces it.
     */
    private val currentStatistic = FullTimeStatisticData(
        value = 0,
        statisticText = UiText.StringQuantity(
            stringQuantityRes = R.plurals.full_time_home_trip_in_month,
            quantity = 0
        ),
        icon = R.drawable.full_time_statistic_current_month,
        layout = R.layout.horizontal,
    )

    private val statisticsFlow = MutableStateFlow(currentStatistic)
    val statistics = statisticsFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // A null result ends the coroutine here, so no ticker starts and the initial card
            // stays.
            val byMonth = statisticUseCase() ?: return@launch
            // This call suspends inside consumeEach for as long as the ticker runs, keeping this
            // coroutine alive until viewModelScope is cancelled.
            startUpdateUserStatisticFlow(byMonth)
        }
    }

    private fun getStatisticText(
        statisticIndex: Int,
        userStatistics: UserStatistics
    ): UiText {
        // Money (1) and distance (3) use plain strings because their number is shown through the
        // value, while trips and work days use plurals keyed on the same count.
        return when (statisticIndex) {
            1 -> UiText.StringResources(R.string.full_time_home_in_current_month_earned)
            2 -> UiText.StringQuantity(
                stringQuantityRes = R.plurals.full_time_home_work_days,
                quantity = userStatistics.driverWorkingDaysInCurrentMonth
            )
            3 -> UiText.StringResources(R.string.full_time_home_in_current_month_miles_driven)
            0 -> UiText.StringQuantity(
                stringQuantityRes = R.plurals.full_time_home_trip_in_month,
                quantity = userStatistics.currentMonthTrips
            )
            else -> UiText.StringQuantity(
                stringQuantityRes = R.plurals.full_time_home_trip_in_month,
                quantity = userStatistics.currentMonthTrips
            )
        }
    }

    private fun getStatisticValue(
        statisticIndex: Int,
        userStatistics: UserStatistics
    ): Int {
        return when (statisticIndex) {
            1 -> userStatistics.driverEarnedMoneyInCurrentMonth
            2 -> userStatistics.driverWorkingDaysInCurrentMonth
            3 -> userStatistics.driverDistanceInCurrentMonth
            0 -> userStatistics.currentMonthTrips
            else -> userStatistics.currentMonthTrips
        }
    }

    private suspend fun startUpdateUserStatisticFlow(userStatistics: UserStatistics) {
        statisticJob?.cancel()
        // The delay is 4000 ms and the initial delay is 0, so the first statistic appears
        // immediately.
        statisticJob = ticker(DEFAULT_ANIMATION_DELAY, 0L)
        var statisticCounter = 0
        statisticJob?.let { statisticTicker ->
            // Every tick shows the next of the four statistics in turn
            statisticTicker.consumeEach {
                // The post-increment uses the old count; for example, a counter of 5 gives 5 % 4 =
                // 1, the money earned figure, and leaves the counter at 6.
                val currentStatisticIndex = statisticCounter++ % STATISTIC_LIST_SIZE

                val newStatisticValue = getStatisticValue(currentStatisticIndex, userStatistics)
                val newStatisticText = getStatisticText(currentStatisticIndex, userStatistics)
                val newStatisticIcon = getStatisticIcon(currentStatisticIndex)
                val newStatisticLayout = getStatisticLayout(currentStatisticIndex)

                statisticsFlow.emit(
                    FullTimeStatisticData(
                        value = newStatisticValue,
                        statisticText = newStatisticText,
                        icon = newStatisticIcon,
                        layout = newStatisticLayout
                    )
                )
            }
        }
    }

    fun navigateToDetails() {
        router.navigateTo(screen.detailStatistic())
    }

    private fun getStatisticIcon(
        statisticIndex: Int
    ): Int {
        return when (statisticIndex) {
            1 -> R.drawable.full_time_statistic_money_earned
            2 -> R.drawable.full_time_statistic_days_on_duty
            3 -> R.drawable.full_time_statistic_distance_driven
            0 -> R.drawable.full_time_statistic_current_month
            else -> R.drawable.full_time_statistic_current_month
        }
    }

    private fun getStatisticLayout(
        statisticIndex: Int
    ): Int {
        // Indexes 1 and 3 use the vertical layout, while 0 and 2 fall to horizontal.
        return when (statisticIndex) {
            1 -> R.layout.vertical
            3 -> R.layout.vertical
            0 -> R.layout.horizontal
            else -> R.layout.horizontal
        }
    }

    companion object {
        private const val DEFAULT_ANIMATION_DELAY = 4000L
        /**
         * This must equal the number of indexes the helpers handle, or some figures are never
         * shown or fall to the else branches.
         */
        private const val STATISTIC_LIST_SIZE = 4
    }
}
