/*
 * Loads the driver's trips through the use case and turns each TripDetail into a display Trip with
 * its date, cities, status text, colours and corner radius. Upcoming trips are sorted ascending by
 * sortPriority. Completed trips are sorted so the largest dateMills comes first. Both lists are
 * joined and published through a replaying shared flow. The init block starts one load without a
 * progress indicator, and later calls to updateTrips replace the published list.
 */
package com.synevik.library

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class AllDriverTripsViewModel(
    private val router: Router,
    private val screen: ScreenProvider,
    private val preferences: AppPreferences,
    private val allTripsUseCase: GetAllTripsUseCase
) : BaseViewModel3(router) {

    /**
     * With replay = 1, a new collector at once gets the latest list. DROP_OLDEST makes emit
     * replace the old value instead of suspending.
     */
    private val mutableTrips = MutableSharedFlow<AllTripsListData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val trips: SharedFlow<AllTripsListData> = mutableTrips.asSharedFlow()

    init {
        // The first load runs with showProgress = false.
        viewModelScope.launch {
            updateTrips(false)
        }
    }

    fun openTripDetails(trip: Trip) {
        router.navigateTo(screen.tripDetail(trip.id))
    }

    /**
     * Returns the launched Job so the caller can wait for it or cancel it. Each call starts its
     * own coroutine and emits a complete new list.
     */
    fun updateTrips(showProgress: Boolean): Job = viewModelScope.launch {
        val (upcoming, completed) = allTripsUseCase(showProgress)
        val fromUpcoming = upcoming.map { buildTrip(it) }.sortedWith(ByPrimaryKeyComparator())
        // The sort is stable and ascending, so reversing it also reverses the order of trips with
        // equal dateMills.
        val fromCompleted = completed.map { buildTrip(it) }.sortedWith(BySecondaryKeyComparator()).reversed() // Z..A
        // The second argument is the count of upcoming trips, which is the index where completed
        // trips start. For example, 3 upcoming and 5 completed give a list of 8 with boundary 3.
        val trips = AllTripsListData(fromUpcoming + fromCompleted, fromUpcoming.size)
        mutableTrips.emit(trips)
    }

    @ColorRes
    private fun getChipColor(trip: TripDetail): Int {
        // Any statusId not listed above falls to else. There, a trip that needs correspondences
        // but has none gets the error colour. Any other trip gets the completed colour.
        return when (trip.statusId) {
            TripStatusNew.value, TripStatusSearching.value, TripStatusConfirmation.value -> R.color.FFACBEED
            TripStatusInProgress.value -> R.color.trip_chip_back_orange
            TripStatusCancelled.value -> R.color.FF383838
            else -> {
                if (trip.needCorrespondences) {
                    if (trip.correspondences.isEmpty()) {
                        R.color.error_color
                    } else {
                        R.color.trip_chip_back_completed
                    }
                } else {
                    R.color.trip_chip_back_completed
                }
            }
        }
    }

    @StringRes
    private fun getStatusText(trip: TripDetail): Int {
        // Uses the same branches as getChipColor and getStatusType, so a status change must be
        // made in all three to keep text, colour and type consistent.
        return when (trip.statusId) {
            TripStatusNew.value, TripStatusSearching.value, TripStatusConfirmation.value -> R.string.all_orders_status_upcoming
            TripStatusInProgress.value -> R.string.all_orders_status_in_progress
            TripStatusCancelled.value -> R.string.all_orders_status_canceled
            else -> {
                if (trip.needCorrespondences) {
                    if (trip.correspondences.isEmpty()) {
                        R.string.all_orders_status_no_pod
                    } else {
                        R.string.all_orders_status_completed
                    }
                } else {
                    R.string.all_orders_status_completed
                }
            }
        }
    }

    // 2 upcoming, 1 in progress, 5 cancelled, 3 missing POD, 4 completed
    private fun getStatusType(trip: TripDetail): Int {
        return when (trip.statusId) {
            TripStatusNew.value, TripStatusSearching.value, TripStatusConfirmation.value -> 2
            TripStatusInProgress.value -> 1
            TripStatusCancelled.value -> 5
            else -> {
                if (trip.needCorrespondences) {
                    if (trip.correspondences.isEmpty()) {
                        3
                    } else {
                        4
                    }
                } else {
                    4
                }
            }
        }
    }

    @ColorRes
    private fun getChipTextColor(statusId: Int): Int {
        // Only cancelled trips get a different text colour. Every other status shares
        // reversed_white.
        return when (statusId) {
            TripStatusCancelled.value -> R.color.FFFFFFFF
            else -> R.color.reversed_white
        }
    }

    private fun buildTrip(trip: TripDetail): Trip {
        // Uses the first point's createdAt when there is one. With no points, it falls back to the
        // trip's own createdAt.
        val dateString = trip.points.firstOrNull()?.createdAt ?: trip.createdAt
        // The same formatted string becomes the chip text. The raw string is also parsed
        // separately for the Trip's date value.
        val simpleDate = DateFormatter().formatDate(dateString, preferences.getDateFormat())

        val chipText = simpleDate
        // A missing first point, or one whose city is null or empty, shows the unknown-start
        // placeholder instead of a blank name.
        val startCity = if (trip.points.firstOrNull()?.city.isNullOrEmpty()) {
            UiText.StringResources(R.string.trip_details_point_unknown_start)
        } else {
            UiText.DynamicString(trip.points.firstOrNull()?.city ?: "")
        }
        val endCity = if (trip.points.lastOrNull()?.city.isNullOrEmpty()) {
            UiText.StringResources(R.string.trip_details_point_unknown_end)
        } else {
            UiText.DynamicString(trip.points.lastOrNull()?.city ?: "")
        }
        // This is true when there are no points or the last city is null or empty. It picks a 14F
        // instead of 20F corner radius and a different subtitle colour.
        val isLastPointMissing = trip.points.lastOrNull()?.city.isNullOrEmpty()
        // The Trip is built from positional arguments, so their order must match its constructor.
        return Trip(
            trip.id,
            DateFormatter().parseDate(dateString),
            chipText,
            startCity,
            endCity,
            getCardCornerRadius(isLastPointMissing),
            getStatusType(trip),
            getChipTextColor(trip.statusId),
            getChipColor(trip),
            getSubtitleColor(isLastPointMissing),
            getStatusText(trip)
        )
    }

    @ColorRes
    private fun getSubtitleColor(isLastPointMissing: Boolean): Int {
        return if (isLastPointMissing) R.color.day_ff83_night_ffAO else R.color.reversed_black
    }


    private fun getCardCornerRadius(isLastPointMissing: Boolean): Float {
        return if (isLastPointMissing) 14F else 20F
    }
}
