package com.synevik.library

import android.os.Bundle

/**
 * One row of a [BottomMenu]: [iconResId] is the row's icon (a drawable), [titleResId] a string
 * resource that, when set, is shown instead of [label]. [order] and [actionType] tell the menu's
 * listener which row was picked; [extras] carries the caller's own data.
 */
class MenuItem(
    val order: Int,
    val iconResId: Int?,
    val titleResId: Int?,
    val label: String?,
    val actionType: MenuItemAction = MenuItemAction.NONE
) {
    /**
     * Not set by the constructor; it stays null unless the caller fills it in.
     */
    var extras: Bundle? = null

    enum class MenuItemAction { NONE, OPEN_LINK, SHARE, COPY_LINK, COPY }

    companion object {
        /**
         * Leaves titleResId null so the label text is shown, and uses action NONE.
         */
        fun create(order: Int, icon: Int, label: String) = MenuItem(order, icon, null, label)
    }
}
