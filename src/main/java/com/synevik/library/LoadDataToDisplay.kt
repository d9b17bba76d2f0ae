/*
 * Holds a title and two flags that choose which buttons show.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class LoadDataToDisplay(

    val title: UiText,
    val isShowPlaceBidButton: Boolean,
    val isShowBookTripAndPlaceBidButton: Boolean
)
