package com.synevik.library

/**
 * The screens the fuel lists open: a fuel card and a QR voucher (ScreenFactory builds both).
 */
interface FuelContainerScreen {
    /**
     * Injected into FuelContainerViewModel by its factory, alongside Router.
     */
    fun fuelCard(card: UiFuelCard): FragmentDestination
    fun qrCode(qrCode: QrCode): FragmentDestination
}
