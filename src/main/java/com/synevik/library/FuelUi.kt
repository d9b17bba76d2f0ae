/*
 * Holds display state for one fuel item: QR codes, fuel cards, amounts, station locations and
 * resource ids, with isOpen the only mutable field.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class FuelUi(
    val qrCodes: List<FuelQrCode>,
    val fuelCards: List<Offer.FuelCard>,
    val moneyForFuel: Int,
    val sumOnAllQrCodes: Int,
    val liters: UiText,
    val point: Offer.Point2?,
    var isOpen: Boolean,
    val statusTextId: Int,
    val backgroundId: Int,

    val buttonText: UiText,
    val gasStationCount: UiText,

    val gasStations: List<GasStationLocation>,

    override val createdAt: String,
): IndexedItem(12), Identifiable
