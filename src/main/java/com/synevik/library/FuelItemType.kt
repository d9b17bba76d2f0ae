package com.synevik.library

/**
 * The row kinds of the fuel lists; 0 is left to the empty-list placeholder.
 */
enum class FuelItemType(val viewType: Int) {
    /**
     * These are the adapter's view types; keep them distinct and nonzero.
     */
    TITLE(1),
    QR_CODE(2),
    CARD(3),
}
