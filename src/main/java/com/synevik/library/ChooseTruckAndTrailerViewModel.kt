/*
 * Builds a two-item list of truck and trailer summaries from stored preferences, exposes it as a
 * StateFlow for the screen, and routes item clicks to the matching editor screen. The list is
 * produced once each time its upstream flow is collected.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ChooseTruckAndTrailerViewModel(
        private val router: Router,
        private val screen: ScreenProvider,
        private val sp: AppPreferences,
        logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
        sharingStrategy: SharingStrategy
) : BaseViewModel4(router, screen, sp, logAmplitudeEventUseCase) {

    /**
     * Subscribers see an empty list until the injected started policy begins collection, which
     * then emits the two built items.
     */
    private val truckAndTrailerList = flow {
        emit(buildVehicleItems())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), emptyList())

    private fun buildVehicleItems(): List<HintedName> {
        val truckBrand = sp.getTruckBrand().orEmpty()
        val trailerBrand = sp.getTrailerBrand()
        val truckNumber = sp.getRegistrationTruckPlateNumber().orEmpty()
        val trailerNumber = sp.getRegistrationTrailerPlateNumber().orEmpty()
        // Both brand and plate number are needed; brand "Brand" with number "AB123" gives "Brand,
        // AB123", while an empty number gives "".
        val truck = if (truckBrand.isNotEmpty() && truckNumber.isNotEmpty()) "$truckBrand, $truckNumber" else ""
        val trailer = if (trailerBrand.isNotEmpty() && trailerNumber.isNotEmpty()) "$trailerBrand, $trailerNumber" else ""
        return listOf(
                HintedName(R.string.fill_vehicle_data_item_truck, truck),
                HintedName(R.string.fill_vehicle_data_item_trailer, trailer)
        )
    }

    fun getTruckAndTrailerFlow(): StateFlow<List<HintedName>> = truckAndTrailerList

    /**
     * The item id is passed through unchanged to the screen provider to pick the target screen.
     */
    fun navigate(itemId: Int) {
        router.navigateTo(screen.truckOrTrailer(itemId))
    }

}
