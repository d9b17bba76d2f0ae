package com.synevik.library

import androidx.annotation.StringRes

/**
 * The title, description and photo caption of the truck or trailer screen.
 */
data class TruckTexts(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val photoTextRes: Int,
)
