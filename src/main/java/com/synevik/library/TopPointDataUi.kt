/*
 * Immutable UI data for one point: number, description, contact, load time and date, button state,
 * the point itself and its tasks. It passes 3 to BaseListItem.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class TopPointDataUi(
    val pointNumber: String,
    val description: String,
    val contactName: String,
    val contactPhone: String,
    val isButtonEnabled: Boolean,
    val loadTime: UiText,
    val loadDate: String,
    val buttonTextId: Int,
    val point: Offer.Point2,
    val tasks: List<TaskData>
) : BaseListItem(3)
