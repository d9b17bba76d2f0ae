/*
 * Backs an offer screen for a load: on creation it logs a cargo_offer event tagged by offer type,
 * and each user action runs in viewModelScope. The button handler checks the typed price against
 * load.price and emits to channels from the base class. The counter-offer, accept and cancel
 * actions call their use cases, then navigate or dismiss on success, or emit a UiText error built
 * from result.error.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OfferViewModel(
    offerType: String,
    load: LoadOffer,
    private val cancelOfferTimeIsUpUseCase: CancelOfferTimeIsUpUseCase,
    private val makeBidUseCase: MakeBidUseCase,
    private val cancelOfferUseCase: CancelOfferUseCase,
    private val reserveLoadUseCase: ReserveLoadUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    getGoogleRouteUseCase: GetGoogleRouteUseCase,
    sp: AppPreferences,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase
) : BaseViewModel2(load, logAmplitudeEventUseCase,getGoogleRouteUseCase, sp, router) {

    /**
     * Maps offerType to the logged label, and any other value yields the fallback text, which is
     * logged unchanged. NONE adds no locking around the first computation.
     */
    private val offerTypeLabel: String by lazy(LazyThreadSafetyMode.NONE) {
        when (offerType) {
            "automatic_bid" -> "auto_offer"
            "counter_bid" -> "counter_offer"
            else -> "unknown payload, check your code!"
        }
    }

    init {
        logEvent("cargo_offer", offerTypeLabel)
    }

    private val actionChannel = MutableSharedFlow<Unit>()
    val actionFlow = actionChannel.asSharedFlow()

    fun onButtonClicked() = viewModelScope.launch {
        // A zero enteredPrice counts as no typed price. With load.price 100, entering 100 emits
        // 101 as the minimum, while entering 150 emits 150.
        if (enteredPrice != 0) {
            if (enteredPrice <= load.price) minPriceChannel.emit(load.price + 1)
            else messageResChannel.emit(enteredPrice)
        } else {
            if (load.price == 0) {
                errorEvents.emit(UiText.StringResources(R.string.place_bid_empty_offer))
            } else {
                recalculatedPriceChannel.emit(UiText.StringResources(R.string.part_time_detail_confirm_request_booking, load.price))
            }
        }
    }

    /**
     * Dismisses only after the use case returns, and no result is checked.
     */
    fun cancelOfferTimeEnd(loadId: String) = viewModelScope.launch {
        cancelOfferTimeIsUpUseCase(loadId)
        dismissChannel.emit(Unit)
    }

    fun counterOffer(price: Int) = viewModelScope.launch {
        mutableLoading.value = true
        val result = makeBidUseCase.execute(load.id, price = price)
        when (result.error) {
            null -> {
                logEvent("cargo_bet", "auto")
                actionChannel.emit(Unit)
                router.newRootChain(screen.partTimeHome(), screen.partTimeContainer(1))
            }
            else -> errorEvents.emit(UiText.getUiTextError(result.error.errorMsg))
        }
        // Runs after either branch, so loading is cleared on success and on a returned error,
        // ending at null.
        mutableLoading.value = false
        mutableLoading.value = null
    }

    fun acceptOffer() = viewModelScope.launch {
        mutableLoading.value = true
        val result = reserveLoadUseCase.execute(load.id)
        when (result.error) {
            null -> {
                // A success with a null value neither logs nor navigates.
                result.value?.let { offer ->
                    logEvent("cargo_accept", "auto")
                    dismissChannel.emit(Unit)
                    router.newRootChain(screen.allDriverTrips(), screen.tripDetail(offer.id))
                }
            }
            else -> errorEvents.emit(UiText.getUiTextError(result.error.errorMsg))
        }
        mutableLoading.value = false
        mutableLoading.value = null
    }

    /**
     * Unlike the other actions, cancelling does not touch mutableLoading.
     */
    fun cancelOffer() = viewModelScope.launch {
        val result = cancelOfferUseCase.execute(load.id)
        when (result.error) {
            null -> {
                logEvent("cargo_offer_cancel", offerTypeLabel)
                dismissChannel.emit(Unit)
            }
            else -> errorEvents.emit(UiText.getUiTextError(result.error.errorMsg))
        }
    }
}
