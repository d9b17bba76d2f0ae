/*
 * Holds the display values for one trip row: raw and formatted date, city texts and size, colors,
 * sort priority and status string id.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class ItemTripUi(
    val id: String,
    val dateMills: Long,
    val date: String,
    val cityFrom: UiText,
    val cityTo: UiText,
    val cityTextSize: Float,
    val sortPriority: Int,
    val textColor: Int,
    val statusColor: Int,
    val cityTextColor: Int,
    val readableStatusTextId: Int
)
