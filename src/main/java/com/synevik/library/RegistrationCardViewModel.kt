/*
 * Supplies registration card data for either a truck or a trailer. The choice comes from titleRes:
 * the truck title string selects the truck preferences, and any other value selects the trailer
 * ones. Each of the three StateFlows reads preferences once per upstream run, started under
 * sharingStrategy's policy. Card items start as an empty list and image URLs start as null.
 */
package com.synevik.library

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class RegistrationCardViewModel(
    @StringRes private val titleRes: Int,
    private val sp: AppPreferences,
    router: Router, screen: ScreenProvider,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    sharingStrategy: SharingStrategy
) : BaseViewModel4(router, screen, sp, logAmplitudeEventUseCase) {
    /**
     * Each run of the upstream emits a single snapshot of preference values, so later preference
     * writes show up only if the flow restarts.
     */
    val registrationCardItems: StateFlow<List<RegistrationCardItem>> = flow {
        emit(buildCardItems(titleRes))
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), emptyList())

    val frontImageUrl: StateFlow<String?> = flow {
        val url = when (titleRes) {
            R.string.truck_data_title_truck -> sp.getTruckRegistrationCardFront()
            else -> sp.getTrailerRegistrationCardFront()
        }
        // A blank URL emits nothing, so the state stays null and never becomes an empty string.
        if (url.isNotBlank()) emit(url)
    }.stateIn(scope = viewModelScope, started = sharingStrategy.getSharingStarted(), null)

    /**
     * Follows the same truck/trailer choice and blank-URL rule as the front image.
     */
    val backImageUrl: StateFlow<String?> = flow {
        val url = when (titleRes) {
            R.string.truck_data_title_truck -> sp.getTruckRegistrationCardBack()
            else -> sp.getTrailerRegistrationCardBack()
        }
        if (url.isNotBlank()) emit(url)
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)

    /**
     * Both branches add cards in the same order (year, plate, region, registration number), so
     * list positions match for trucks and trailers.
     */
    private fun buildCardItems(
        @StringRes titleRes: Int
    ): List<RegistrationCardItem> {
        val items = mutableListOf<RegistrationCardItem>()
        when (titleRes) {
            R.string.truck_data_title_truck -> {
                items.add(
                    YearInputCard(
                        year = sp.getRegistrationTruckYear()
                    )
                )
                // A missing plate number is shown as an empty string.
                items.add(
                    SingleValueCardItem(
                        sp.getRegistrationTruckPlateNumber().orEmpty()
                    )
                )
                items.add(
                    RegionRegistrationCard(
                        userInput = sp.getRegistrationTruckPlaceUa()
                    )
                )
                items.add(
                    RegistrationNumberInput(
                        userInput = sp.getRegistrationTruckNumber().orEmpty()
                    )
                )
            }

            else -> {
                items.add(
                    YearInputCard(
                        year = sp.getRegistrationTrailerYear()
                    )
                )
                items.add(
                    SingleValueCardItem(
                        sp.getRegistrationTrailerPlateNumber().orEmpty()
                    )
                )
                items.add(
                    RegionRegistrationCard(
                        userInput = sp.getRegistrationTrailerPlaceUa().orEmpty()
                    )
                )
                items.add(
                    RegistrationNumberInput(
                        userInput = sp.getRegistrationTrailerNumber().orEmpty()
                    )
                )
            }
        }
        return items
    }

}
