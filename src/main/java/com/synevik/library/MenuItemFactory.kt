package com.synevik.library

import com.synevik.library.MenuItem.MenuItemAction

/**
 * The rows of the SDK's standard menus.
 */
object MenuItemFactory {

    /** A link's menu: open it, share it, copy it. */
    fun createLinkItems(): List<MenuItem> = listOf(
        MenuItem(0, R.drawable.hc_ic_open_link, R.string.hc_open_link, null, MenuItemAction.OPEN_LINK),
        MenuItem(1, R.drawable.hc_ic_share, R.string.hc_share, null, MenuItemAction.SHARE),
        MenuItem(2, R.drawable.hc_ic_copy, R.string.hc_copy_link, null, MenuItemAction.COPY_LINK)
    )

    /** A message's menu when its caller names no rows: a text message's text can be copied. */
    fun createDefaultItems(type: MessageType, highlighted: Boolean, expanded: Boolean): List<MenuItem> =
        if (type == MessageType.TEXT_CUSTOMER || type == MessageType.TEXT_AGENT) {
            // Only text messages get a copy row. Every other type gets no rows, so no menu is
            // offered for them.
            listOf(MenuItem(0, R.drawable.hc_ic_copy, R.string.hc_copy, null, MenuItemAction.COPY))
        } else {
            emptyList()
        }
}
