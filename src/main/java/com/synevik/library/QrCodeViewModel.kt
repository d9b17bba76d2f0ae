/*
 * Builds the detail state of one fuel QR voucher once, when the view model is created, and exposes
 * it read-only through uiData. Back clicks go to the base view model's goBack. Whether the voucher
 * still has litres decides the image size, which texts are shown and which litre figure feeds the
 * cost.
 */
package com.synevik.library

import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One QR voucher: an active one shows its code large with how to use it; a used one greyed, with when and where
 * it was used.
 */
class QrCodeViewModel(
    qrCode: QrCode,
    private val sp: AppPreferences,
    router: Router,
) : BaseViewModel3(router) {

    /**
     * Filled once from the voucher passed to the constructor, and nothing here emits a later
     * value, so the screen sees a single state.
     */
    private val mutableUiData = MutableStateFlow<DetailQrData?>(toUiData(qrCode))
    val uiData: StateFlow<DetailQrData?> = mutableUiData.asStateFlow()

    fun onBackClicked() = goBack()

    private fun toUiData(qrCode: QrCode): DetailQrData = with(qrCode) {
        // An amount of 0 or below marks the voucher as used.
        val active = amount > 0
        // An active voucher shows the litres left and a used one shows its full maxAmount, so
        // amount 0 with maxAmount 40 shows 40 litres.
        val liters = if (active) amount else maxAmount
        // The cost is the shown litres times price, cut to an Int, so 3 litres at 52.9 gives
        // 158.7, shown as 158. The date is formatted with the pattern from preferences only when
        // createdAt is positive.
        DetailQrData(
            title = UiText.DynamicString(name),
            description = UiText.StringResources(R.string.fuel_qr_description),
            isShowDescription = active,
            isShowCodeNotActive = !active,
            codeNotActiveResId = R.drawable.qr_code_not_active,
            imageHeightAndWidth = if (active) 240 else 120,
            imageTopMargin = if (active) 16 else 32,
            isShowRefuelDate = !active && createdAt > 0,
            isShowRefuelPlace = !active && branchName.isNotEmpty(),
            refuelDate = UiText.DynamicString(
                if (createdAt > 0) SimpleDateFormat(sp.getDateFormat(), Locale.getDefault()).format(Date(createdAt)) else ""
            ),
            refuelPlace = branchName,
            isQrActive = active,
            cardSaturation = if (active) 1f else 0f,
            litersToDisplay = liters,
            qrStatusText = if (active) R.string.fuel_qr_active else R.string.fuel_qr_used,
            qrLogoEmpty = R.drawable.photo_empty,
            fuelType = fuelType,
            qrCost = UiText.StringResources(R.string.fuel_money_amount, (liters * price).toInt()),
            qrLitersAmount = UiText.StringResources(R.string.fuel_liters_count, liters),
            pricePerLiter = UiText.StringResources(R.string.fuel_money_liter, price),
            gasStationLogo = logoUrl
        )
    }
}
