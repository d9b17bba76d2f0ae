package com.synevik.library

/**
 * A row of the fuel lists: a section title, a fuel card or a QR voucher.
 */
interface FuelListItem {
    /**
     * FuelCardsAdapter picks the holder by this, so it must match the item's class.
     */
    val type: FuelItemType
}
