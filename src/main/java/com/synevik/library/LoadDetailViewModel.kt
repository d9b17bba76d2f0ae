/*
 * Drives the detail screen of one load. Opening it logs cargo_open. Each action sets the inherited
 * loading flag around its use case call, and on success it logs and replaces the navigation chain.
 * Failures from either call go to errorEvents as UI text. The nested Factory keeps the fixed
 * dependencies, so a screen can get a ViewModelProvider.Factory for each load.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.launch

/**
 * A load opened from the loads or bids list (PartTimeDetailFragment): place a bid on it, or
 * request its booking, which makes it a trip.
 */
class LoadDetailViewModel(
    load: LoadOffer,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logFirebaseEventUseCase: AppEventLogger,
    getGoogleRouteUseCase: GetGoogleRouteUseCase,
    private val reserveLoadUseCase: ReserveLoadUseCase,
    private val makeBidUseCase: MakeBidUseCase,
    sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider
) : BaseViewModel2(load, logAmplitudeEventUseCase, getGoogleRouteUseCase, sp, router) {

    init {
        logEvent("cargo_open", "list")
    }

    /** A bid needs an entered price; once placed, the bids tab shows it. */
    fun onMakeBidClicked() = viewModelScope.launch {
        // A price of 0 counts as no entry: the error is shown and no request is sent.
        if (enteredPrice == 0) {
            errorEvents.emit(UiText.StringResources(R.string.place_bid_empty_offer))
            return@launch
        }
        // The flag is cleared right after the call, whatever its outcome, and before the result is
        // examined.
        mutableLoading.value = true
        val result = makeBidUseCase.execute(load.id, enteredPrice)
        mutableLoading.value = false
        when (result.error) {
            null -> {
                logEvent("cargo_bet", "list")
                logFirebaseEventUseCase.logEvent("cargo_bet")
                dialogChannel.emit(BidPlacedData(R.string.place_bid_placed, true))
                // The confirmation dialog is emitted first, then the stack is replaced by the
                // part-time home with the container opened at index 1.
                router.newRootChain(screen.partTimeHome(), screen.partTimeContainer(1))
            }
            else -> errorEvents.emit(UiText.getUiTextError(result.error.errorMsg))
        }
    }

    /** The booked load comes back as a trip, whose detail opens. */
    fun onRequestBookingClicked() = viewModelScope.launch {
        mutableLoading.value = true
        val result = reserveLoadUseCase.execute(load.id)
        mutableLoading.value = false
        val trip = result.value
        // An error takes priority over a value. A result with neither an error nor a trip does
        // nothing beyond clearing the loading flag.
        when {
            result.error != null -> errorEvents.emit(UiText.getUiTextError(result.error.errorMsg))
            trip != null -> {
                logEvent("cargo_accept", "list")
                // The new chain opens the detail by the returned trip's id, not the load's id, on
                // top of the trips list.
                router.newRootChain(screen.allDriverTrips(), screen.tripDetail(trip.id))
            }
        }
    }

    /** Builds the view model of one load; the other dependencies are fixed. */
    class Factory(
        private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
        private val logFirebaseEventUseCase: AppEventLogger,
        private val getGoogleRouteUseCase: GetGoogleRouteUseCase,
        private val reserveLoadUseCase: ReserveLoadUseCase,
        private val makeBidUseCase: MakeBidUseCase,
        private val sp: AppPreferences,
        private val router: Router,
        private val screen: ScreenProvider
    ) {
        /**
         * Each call returns a new factory bound to one load. Its create ignores modelClass and
         * always builds a LoadDetailViewModel, so the unchecked cast holds only when that class is
         * requested.
         */
        fun create(load: LoadOffer): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoadDetailViewModel(
                load, logAmplitudeEventUseCase, logFirebaseEventUseCase, getGoogleRouteUseCase,
                reserveLoadUseCase, makeBidUseCase, sp, router, screen
            ) as T
        }
    }
}
