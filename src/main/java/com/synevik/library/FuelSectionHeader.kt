package com.synevik.library

import androidx.annotation.StringRes

/**
 * The title above the fuel cards or the QR vouchers of a list.
 */
data class FuelSectionHeader(@StringRes val title: Int) : FuelListItem {
    /**
     * Always TITLE, so the adapter binds it with TitleViewHolder.
     */
    override val type: FuelItemType get() = FuelItemType.TITLE
}
