/*
 * Loads fuel cards and QR codes through the use case and publishes two flat lists of section
 * headers and items: active cards plus QR codes with a nonzero amount, and archived QR codes.
 * Click handlers build a screen from FuelContainerScreen and navigate to it through the router.
 */
package com.synevik.library

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FuelContainerViewModel(
    private val getFuelDataUseCase: PushHandler,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: FuelContainerScreen
) : BaseViewModel3(router) {

    /**
     * Replay of one with DROP_OLDEST means emit never suspends and a late collector still gets the
     * latest list.
     */
    private val _fuelItems = MutableSharedFlow<List<FuelListItem>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val fuelItems = _fuelItems.asSharedFlow()

    private val _qrItems = MutableSharedFlow<List<FuelListItem>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val qrItems = _qrItems.asSharedFlow()

    /**
     * The flag is passed to the use case and also shown as loading until both lists are emitted.
     */
    fun updateFuelData(value: Boolean): Job = viewModelScope.launch {
        mutableLoading.value = value

        val (fuelCards, qrCodes) = getFuelDataUseCase(value)
        // QR codes with a remaining amount are active, the rest are archived
        val (activeQrCodes, archivedQrCodes) = qrCodes.partition { it.amount != 0 }

        val activeList: List<FuelListItem> = buildSectionList(
            fuelCards = fuelCards,
            qrCodes = activeQrCodes,
            fuelTitle = R.string.fuel_card_title,
            qrTitle = R.string.fuel_qr_code_title
        )

        // The archived list never has a card section, because it is given an empty card list.
        val outdatedList: List<FuelListItem> = buildSectionList(
            fuelCards = emptyList(),
            qrCodes = archivedQrCodes,
            fuelTitle = R.string.fuel_card_title_archived,
            qrTitle = R.string.fuel_qr_code_title_archived
        )

        _fuelItems.emit(activeList)
        _qrItems.emit(outdatedList)
        mutableLoading.value = false
    }


    fun onCardClicked(fuelCard: UiFuelCard) {
        router.navigateTo(screen.fuelCard(fuelCard))
    }

    fun onQrCodeClicked(qrCode: QrCode) {
        router.navigateTo(screen.qrCode(qrCode))
    }

    /**
     * A section is added only when its list is non-empty, so empty input gives an empty list; two
     * cards and no QR codes give a header plus two card items, three entries.
     */
    private fun buildSectionList(
        fuelCards: List<FuelCard>,
        qrCodes: List<FuelQrCode>,
        @StringRes fuelTitle: Int,
        @StringRes qrTitle: Int
    ): List<FuelListItem> {
        val result = mutableListOf<FuelListItem>()

        // Add card section
        if (fuelCards.isNotEmpty()) {
            result.add(FuelSectionHeader(title = fuelTitle))
            result.addAll(fuelCards.map { it.toFuelCardItem() })
        }

        // Add QR code section
        if (qrCodes.isNotEmpty()) {
            result.add(FuelSectionHeader(title = qrTitle))
            // sortedBy is stable, so QR codes of the same fuel type keep the use case's order.
            result.addAll(
                qrCodes.map { it.toQrCodeItem() }
                    .sortedBy { it.fuelType }
            )
        }

        return result
    }



    /**
     * Each history entry's createdAt is formatted with the date format stored in preferences.
     */
    private fun FuelCard.toFuelCardItem() = UiFuelCard(
        cardNumber = this.cardNumber,
        cardPin = this.cardPin,
        balance = this.balance,
        fuelBalance = this.fuelBalance,
        gasStationColor = this.gasStationColor,
        gasStationLogo = this.gasStationLogo,
        gasStationName = this.gasStationName,
        fuelEvent = this.history
            .map {
                UiFuelCard.FuelEvent(
                    moneyValue = it.amount,
                    moneyAddToBalanceAt = DateFormatter().formatDate(
                        it.createdAt,
                        sp.getDateFormat()
                    )
                )
            }
    )

    /**
     * Branch name and creation time come from the first history entry; with no history the name is
     * empty and parseToMillis receives null.
     */
    private fun FuelQrCode.toQrCodeItem() = QrCode(
        code = this.code,
        amount = this.amount,
        maxAmount = this.fullAmount,
        fuelType = this.fuelType,
        price = this.pricePerLiter,
        backgroundColor = this.gasStationColor,
        logoUrl = this.gasStationLogo,
        name = this.gasStationName,
        branchName = this.history.firstOrNull()?.department?.name.orEmpty(),
        createdAt = DateFormatter()
            .parseToMillis(this.history.firstOrNull()?.createdAt)
    )
}
