/*
 * Builds OfferViewModel instances for ViewModelProvider. It holds one offer's type and load
 * together with the use cases, preferences and navigation objects that the view model needs.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OfferViewModelFactory(
    private val offerType: String,
    private val load: LoadOffer,
    private val cancelOfferTimeIsUpUseCase: CancelOfferTimeIsUpUseCase,
    private val getGoogleRouteUseCase: GetGoogleRouteUseCase,
    private val makeBidUseCase: MakeBidUseCase,
    private val cancelOfferUseCase: CancelOfferUseCase,
    private val reserveLoadUseCase: ReserveLoadUseCase,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails here with IllegalArgumentException, so the unchecked
        // cast below only ever sees OfferViewModel.
        require(modelClass == OfferViewModel::class.java)
        return OfferViewModel(
            offerType = offerType,
            load = load,
            cancelOfferTimeIsUpUseCase = cancelOfferTimeIsUpUseCase,
            makeBidUseCase = makeBidUseCase,
            cancelOfferUseCase = cancelOfferUseCase,
            reserveLoadUseCase = reserveLoadUseCase,
            router = router,
            screen = screen,
            getGoogleRouteUseCase = getGoogleRouteUseCase,
            sp = sp,
            logAmplitudeEventUseCase = logAmplitudeEventUseCase,
        ) as T
    }

    /**
     * Creates a factory from the two per-offer values; an implementation must supply the remaining
     * constructor arguments.
     */
    interface AssistedFactory {
        fun create(offerType: String, load: LoadOffer): OfferViewModelFactory
    }
}
