package com.synevik.library

import androidx.annotation.DrawableRes
import com.obrerex.tonadriver.data.UiText

/**
 * The trip detail header: the active-trip text and arrow, and which of its views are hidden.
 */
data class TripHeaderUi(
    val headerText: UiText,
    @DrawableRes val arrowDrawableId: Int,
    val hideActiveTripView: Boolean,
    val hideViewInToolbar: Boolean,
)
