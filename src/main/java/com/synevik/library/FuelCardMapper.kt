/*
 * Converts fuel card and fuel QR code API responses into the app's FuelCard and FuelQrCode models.
 * Each public method maps one top-level object and hands nested history and department entries to
 * private extension functions. Amounts pass through toInt, and a missing location leaves the
 * station color, logo and name as empty strings.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.FuelCardsApi
import com.obrerex.shared.data.api.response.FuelQrsApi

class FuelCardMapper {
    fun toFuelCard(card: FuelCardsApi.FuelCard) = FuelCard(
        balance = card.balance.toInt(),
        cardNumber = card.cardNumber,
        cardPin = card.cardPin,
        fuelBalance = card.fuelBalance,
        history = card.history.map { transaction -> transaction.toHistoryItem() },
        gasStationColor = card.location?.colorCode.orEmpty(),
        gasStationLogo = card.location?.logo.orEmpty(),
        gasStationName = card.location?.name.orEmpty()
    )

    /**
     * Each card history entry keeps its creation time as given and converts only the amount with
     * toInt.
     */
    private fun FuelCardsApi.FuelCard.History.toHistoryItem() = FuelCard.History(
        amount = amount.toInt(),
        createdAt = createdAt
    )

    fun toQrCode(qrCode: FuelQrsApi.QrCode) = FuelQrCode(
        amount = qrCode.amount.toInt(),
        code = qrCode.code,
        createdAt = qrCode.createdAt,
        departments = qrCode.departments.map { it.toDepartment() },
        fuelType = qrCode.fuelType,
        fullAmount = qrCode.fullAmount.toInt(),
        history = qrCode.history.map { it.toQrHistory() },
        pricePerLiter = qrCode.pricePerLiter,
        gasStationColor = qrCode.location?.colorCode.orEmpty(),
        gasStationLogo = qrCode.location?.logo.orEmpty(),
        gasStationName = qrCode.location?.name.orEmpty()
    )

    /**
     * A history entry with no department maps to a null department instead of failing.
     */
    private fun FuelQrsApi.QrCode.History.toQrHistory() = FuelQrCode.History(
        amount = amount.toInt(),
        createdAt = createdAt,
        department = department?.toDepartment()
    )

    /**
     * This serves both the QR code's department list and each history entry's single department,
     * so both produce the same model type.
     */
    private fun FuelQrsApi.QrCode.Department.toDepartment(): FuelQrCode.Department =
        FuelQrCode.Department(
            lat = lat,
            lng = lng,
            name = name
        )
}
