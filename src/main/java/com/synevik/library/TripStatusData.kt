/*
 * Holds a trip status display: its text, a background id and two visibility flags.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class TripStatusData(
    val text: UiText,
    val backgroundId: Int,
    val isArrowVisible: Boolean,
    val isContainerVisible: Boolean
)
