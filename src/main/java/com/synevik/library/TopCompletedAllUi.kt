/*
 * List item with type 8 that holds the values for a completed trip summary row.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class TopCompletedAllUi(
    val allDistancePrice: UiText,
    val pointCount: Int,
    val paymentType: String,
    val firstPoint: UiText,
    val lastPoint: UiText,
): BaseListItem(type = 8)
