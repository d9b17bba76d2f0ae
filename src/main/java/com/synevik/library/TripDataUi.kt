/*
 * Carries one trip's display values: price and cargo parameters as UiText, other details as
 * strings and counts, and isShow flags that choose which optional sections appear.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

internal data class TripDataUi(
    val price: UiText,
    val paymentType: String,
    val loadAge: String,
    val loadType: String,
    val loadsCount: Int,
    val bodyType: String,
    val capacity: String,
    val name: String,
    val truckParameters: String,
    val notes: String,
    val stopsCount: Int,
    val cargoParameters: UiText,
    val isShowLoadType: Boolean,
    val isShowTruckBody: Boolean,
    val isShowCargoParameters: Boolean,
    val isShowNotes: Boolean,
) : BaseListItem(9)
