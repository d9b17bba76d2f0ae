/*
 * Helpers that show the confirmation dialog and bottom menus used around chats, and each one
 * returns without showing anything when the context is null. showThemedMenu reads colors from an
 * HCTheme and loads bundled fonts, then passes them to showMenu, which sets each value on a
 * BottomMenuBuilder, builds the menu and shows it. showThemedMenuWithIcon works out the same
 * values but drives the builder itself: it sends the summary color to setTitleColor and never
 * calls setSummaryColor.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.core.options.design.HCTheme

/**
 * Builds an ActionDialog from the deleting-alert title, message and button strings; onConfirm is
 * handed over as is, so it may be null.
 */
fun showConfirmDialog(context: Context?, onConfirm: (() -> Unit)?) {
    context ?: return
    ActionDialog(
        context,
        context.getString(R.string.deleting_alert_title),
        context.getString(R.string.deleting_alert),
        context.getString(R.string.deleting_alert_confirm),
        context.getString(R.string.deleting_alert_cancel),
        onConfirm
    ).show()
}

/**
 * Each style argument is set on the builder unchanged, and each typeface may be null when the
 * caller has none.
 */
fun showMenu(
    context: Context?,
    menuData: BottomMenu.MenuData,
    summaryColor: Int,
    itemTextColor: Int,
    iconColor: Int,
    backgroundColor: Int,
    itemTypeface: Typeface?,
    titleTypeface: Typeface?,
    summaryTypeface: Typeface?,
    listener: BottomMenu.BottomMenuListener
) {
    context ?: return
    BottomMenu.BottomMenuBuilder(context).apply {
        setMenu(menuData)
        setSummaryColor(summaryColor)
        setItemTextColor(itemTextColor)
        setIconColor(iconColor)
        setBackgroundColor(backgroundColor)
        setItemTypeface(itemTypeface)
        setTitleTypeface(titleTypeface)
        setSummaryTypeface(summaryTypeface)
        setListener(listener)
    }
        .build()
        .show()
}

fun showThemedMenu(context: Context?, menuData: BottomMenu.MenuData, theme: HCTheme, listener: BottomMenu.BottomMenuListener) {
    context ?: return
    val messageMenuSummaryTextColor = theme.messageArea.messageMenuSummaryTextColor
    val messageMenuTextColor = theme.messageArea.messageMenuTextColor
    // The theme's main color wins over the message menu icon color only when the theme reports a
    // custom main color.
    val iconColor = if (theme.usesCustomMainColor()) theme.mainColor else theme.messageArea.messageMenuIconColor
    val messageMenuBackgroundColor = theme.messageArea.messageMenuBackgroundColor
    // Item and summary text share body_font and the title uses title_font; ResourcesCompat.getFont
    // loads these synchronously on the calling thread.
    val itemTypeface = ResourcesCompat.getFont(context, R.font.body_font)
    val summaryTypeface = ResourcesCompat.getFont(context, R.font.body_font)
    val titleTypeface = ResourcesCompat.getFont(context, R.font.title_font)

    showMenu(
        context = context,
        menuData = menuData,
        summaryColor = messageMenuSummaryTextColor,
        itemTextColor = messageMenuTextColor,
        iconColor = iconColor,
        backgroundColor = messageMenuBackgroundColor,
        itemTypeface = itemTypeface,
        titleTypeface = titleTypeface,
        summaryTypeface = summaryTypeface,
        listener = listener
    )
}

fun showThemedMenuWithIcon(context: Context?, menuData: BottomMenu.MenuData, theme: HCTheme, listener: BottomMenu.BottomMenuListener) {
    context ?: return

    // Here the menu summary text color is applied to the title, not to the summary.
    val titleColor = theme.messageArea.messageMenuSummaryTextColor
    val itemTextColor = theme.messageArea.messageMenuTextColor
    val iconColor = if (theme.usesCustomMainColor()) theme.mainColor else theme.messageArea.messageMenuIconColor
    val backgroundColor = theme.messageArea.messageMenuBackgroundColor

    val itemTypeface = ResourcesCompat.getFont(context, R.font.body_font)
    val summaryTypeface = ResourcesCompat.getFont(context, R.font.body_font)
    val titleTypeface = ResourcesCompat.getFont(context, R.font.title_font)

    BottomMenu.BottomMenuBuilder(context).apply {
        setMenu(menuData)
        setTitleColor(titleColor)
        setItemTextColor(itemTextColor)
        setIconColor(iconColor)
        setBackgroundColor(backgroundColor)
        setItemTypeface(itemTypeface)
        setTitleTypeface(titleTypeface)
        setSummaryTypeface(summaryTypeface)
        setListener(listener)
    }
        .build()
        .show()
}
