package com.synevik.library

import com.obrerex.shared.data.api.response.FuelCardsApi
import com.obrerex.shared.data.api.response.FuelQrsApi

class FuelCardMapper {
    fun toFuelCard(card: FuelCardsApi.FuelCard) = FuelCardModel(
        id = card.id,
        status = card.status,
        cardNumber = card.cardNumber,
        amount = card.amount,
        price = card.price,
        history = card.history.map { transaction -> transaction.toHistoryItem() },
        companyName = card.location?.companyName.orEmpty(),
        companyDepartment = card.location?.companyDepartment.orEmpty(),
        companyLogoUrl = card.location?.companyLogoUrl.orEmpty()
    )

    private fun FuelCardsApi.FuelCard.History.toHistoryItem() = FuelCardModel.HistoryItem(
        type = type.toInt(),
        amount = amount,
        station = station,
        date = date,
        time = time
    )

    fun toQrCode(qrCode: FuelQrsApi.QrCode) = FuelQrCodeModel(
        id = qrCode.id.toInt(),
        code = qrCode.code,
        expired = qrCode.expired,
        department = qrCode.departments.map { it.toDepartment() },
        price = qrCode.price,
        status = qrCode.status.toInt(),
        history = qrCode.history.map { it.toQrHistory() },
        expiresAt = qrCode.expiresAt,
        companyName = qrCode.location?.companyName.orEmpty(),
        companyDepartment = qrCode.location?.companyDepartment.orEmpty(),
        companyLogo = qrCode.location?.companyLogo.orEmpty()
    )

    private fun FuelQrsApi.QrCode.History.toQrHistory() = FuelQrCodeModel.QrHistoryModel(
        id = id.toInt(),
        amount = amount,
        department = department?.toDepartment()
    )

    private fun FuelQrsApi.QrCode.Department.toDepartment(): FuelQrCodeModel.QrDepartmentModel =
        FuelQrCodeModel.QrDepartmentModel(
            id = id,
            title = title,
            icon = icon
        )
}
