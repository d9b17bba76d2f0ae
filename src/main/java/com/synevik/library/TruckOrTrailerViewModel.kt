/*
 * Serves either truck or trailer data screens, chosen by comparing vehicleType against string
 * resource ids. Three StateFlows each emit one value built from AppPreferences. They are shared in
 * viewModelScope under the injected sharing strategy and start from empty or null placeholders.
 * buildTruckItems assembles the form fields, and buildImageUrls picks one photo URL per vehicle
 * side. openNextScreen passes vehicleType on to the registration-card screen.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class TruckOrTrailerViewModel(
    private val vehicleType: Int,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    sharingStrategy: SharingStrategy
) : BaseViewModel4(router, screen, sp, logAmplitudeEventUseCase) {

    /**
     * Preferences are read only when the upstream flow runs, not at construction. Until then
     * collectors see the empty list. Any restart the sharing strategy allows reads them again.
     */
    val truckItemsFlow: StateFlow<List<BaseItem>> = flow { emit(buildTruckItems(vehicleType)) }
        .stateIn(
            viewModelScope,
            sharingStrategy.getSharingStarted(),
            emptyList()
        )

    val imageUrlsFlow: StateFlow<Map<ImageSide, String>> = flow { emit(buildImageUrls(vehicleType)) }
        .stateIn(
            viewModelScope,
            sharingStrategy.getSharingStarted(),
            emptyMap()
        )

    /**
     * Every vehicleType other than the truck title id, including unknown ids, gets the trailer
     * texts. The value is null before the first emission.
     */
    val truckTextsFlow: StateFlow<TruckTexts?> = flow {
        emit(
            TruckTexts(
                titleRes = if (vehicleType == R.string.truck_data_title_truck) R.string.truck_data_title_truck else R.string.trailer_data_title,
                descriptionRes = if (vehicleType == R.string.truck_data_title_truck) R.string.truck_data_description_truck else R.string.trailer_data_description,
                photoTextRes = if (vehicleType == R.string.truck_data_title_truck) R.string.truck_data_upload_photo_tractor else R.string.trailer_data_upload_photo
            )
        )
    }
        .stateIn(
            viewModelScope,
            sharingStrategy.getSharingStarted(),
            null
        )

    /**
     * Truck yields four entries (driver, front, passenger, back); every other type yields three
     * trailer sides.
     */
    private fun buildImageUrls(vehicleType: Int): Map<ImageSide, String> {
        return if (vehicleType == R.string.truck_data_title_truck) {
            mapOf(
                ImageSide.VEHICLE_SIDE_DRIVER to getImageUrl(ImageSide.VEHICLE_SIDE_DRIVER),
                ImageSide.VEHICLE_SIDE_FRONT to getImageUrl(ImageSide.VEHICLE_SIDE_FRONT),
                ImageSide.VEHICLE_SIDE_PASSENGER to getImageUrl(ImageSide.VEHICLE_SIDE_PASSENGER),
                ImageSide.VEHICLE_SIDE_BACK to getImageUrl(ImageSide.VEHICLE_SIDE_BACK),
            )
        } else {
            mapOf(
                ImageSide.TRAILER_SIDE_LEFT to getImageUrl(ImageSide.TRAILER_SIDE_LEFT),
                ImageSide.TRAILER_SIDE_BACK to getImageUrl(ImageSide.TRAILER_SIDE_BACK),
                ImageSide.TRAILER_SIDE_RIGHT to getImageUrl(ImageSide.TRAILER_SIDE_RIGHT),
            )
        }
    }

    private fun buildTruckItems(vehicleType: Int): List<BaseItem> {
        // Unlike texts and images, an unknown vehicleType gets blank fields here rather than
        // trailer data.
        val vehicleDimensionsField: String = when (vehicleType) {
            R.string.truck_data_title_truck -> {
                formatDimensions(
                    sp.getTruckHeight(),
                    sp.getTruckWidth(),
                    sp.getTruckLength()
                )
            }

            R.string.trailer_data_title -> {
                formatDimensions(
                    sp.getTrailerHeight(),
                    sp.getTrailerWidth(),
                    sp.getTrailerLength()
                )
            }

            else -> ""
        }
        // The nullable truck brand becomes "" through orEmpty, while the trailer brand getter is
        // used directly as a String.
        val vehicleNameField: String = when (vehicleType) {
            R.string.truck_data_title_truck -> {
                sp.getTruckBrand().orEmpty()
            }

            R.string.trailer_data_title -> {
                sp.getTrailerBrand()
            }

            else -> ""
        }
        val vehicleModelField: String = when (vehicleType) {
            R.string.truck_data_title_truck -> {
                sp.getTruckModel().orEmpty()
            }

            R.string.trailer_data_title -> {
                sp.getTrailerModel()
            }

            else -> ""
        }
        // Capacity defaults to 0 for an unknown type.
        val vehicleCountField: Int = when (vehicleType) {
            R.string.truck_data_title_truck -> {
                sp.getTruckCapacity()
            }

            R.string.trailer_data_title -> {
                sp.getTrailerCapacity()
            }

            else -> 0
        }
        val vehicleRegistrationCard: String = when (vehicleType) {
            R.string.truck_data_title_truck -> {
                sp.getRegistrationTruckPlateNumber().orEmpty()
            }

            R.string.trailer_data_title -> {
                sp.getRegistrationTrailerPlateNumber().orEmpty()
            }

            else -> ""
        }
        // Only trucks carry a note; trailers and unknown types get "".
        val vehicleNoteField: String =
            if (vehicleType == R.string.truck_data_title_truck) sp.getTruckParameters() else ""

        // Consumers receive the items in this fixed order: name, model, dimensions, count, note,
        // registration card.
        val listFields: List<BaseItem> = listOf(
            TrackVehicleItem(vehicleNameField),
            TrackModelItem(vehicleModelField),
            TrackDimensionsItem(vehicleDimensionsField),
            TrackCountItem(vehicleCountField),
            TrackNoteItem(vehicleNoteField),
            TrackRegistrationCardItem(vehicleRegistrationCard)
        )
        return listFields
    }

    /**
     * Any zero dimension blanks the whole field. For example, 400, 255, 1360 gives "400x255x1360",
     * but 400, 0, 1360 gives "".
     */
    private fun formatDimensions(height: Int, width: Int, length: Int): String =
        if (height == 0 || width == 0 || length == 0) {
            ""
        } else {
            "${height}x${width}x${length}"
        }

    /**
     * Trailer LEFT and RIGHT read the trailer driver and passenger preferences. Any side not
     * listed gives "".
     */
    private fun getImageUrl(side: ImageSide): String = when (side) {
        ImageSide.VEHICLE_SIDE_DRIVER -> sp.getTractorSideDriver()
        ImageSide.VEHICLE_SIDE_FRONT -> sp.getTractorSideFront()
        ImageSide.VEHICLE_SIDE_PASSENGER -> sp.getTractorSidePassenger()
        ImageSide.VEHICLE_SIDE_BACK -> sp.getTractorSideBack()
        ImageSide.TRAILER_SIDE_LEFT -> sp.getTrailerSideDriver()
        ImageSide.TRAILER_SIDE_BACK -> sp.getTrailerSideBack()
        ImageSide.TRAILER_SIDE_RIGHT -> sp.getTrailerSidePassenger()
        else -> ""
    }

    fun openNextScreen() {
        // The same vehicleType is forwarded so the next screen knows whether it handles a truck or
        // a trailer.
        router.navigateTo(screen.registrationCard(vehicleType))
    }
}
