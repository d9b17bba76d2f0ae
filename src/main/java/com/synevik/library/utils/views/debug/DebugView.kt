/*
 * Shows a debug bottom menu and turns picks from it or from an options view into Bundle results
 * for a single OnActionListener. show() makes the view visible and builds the menu, styled from
 * the theme last passed to applyTheme, or from a default theme if none was passed. Picking a menu
 * item forwards that item's extras. onOptionSelected either sends a keyboard mode with sample
 * options or passes a status type through, and then hides the view. A result is dropped if no
 * listener is set.
 */
package com.synevik.library.utils.views.debug

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.BundleUtils
import com.synevik.library.CollectionHelper
import com.synevik.library.ChatMessage.Option as Item
import com.synevik.library.ChatMessage.Keyboard.KeyboardMode
import com.synevik.library.BottomMenu
import com.synevik.library.HcDrawableRes
import com.synevik.library.MenuItem
import com.synevik.library.OptionsView
import com.synevik.library.ResourceIds
import com.synevik.library.StringRes
import com.synevik.library.ThemeController
import com.synevik.library.core.options.design.HCTheme

class DebugView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ThemeController.ThemeControllerListener, OptionsView.Listener {

    //region property
    private var themeProvider: ThemeController? = null

    private var listener: OnActionListener? = null
    //endregion

    //region init
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }
    //endregion

    //region private
    private fun buildOptions(mode: KeyboardMode?): ArrayList<Item> {
        return when (mode) {
            KeyboardMode.BOOLEAN -> CollectionHelper.arrayListOf(
                Item("", "Yes"),
                Item("", "No")
            )
            KeyboardMode.COLLECTION -> CollectionHelper.arrayListOf(
                Item("", "Lorem ipsum"),
                Item("", "Lorem ipsum dolor "),
                Item("", "Lorem ipsum dolor sit amet"),
                Item("", "Lorem ipsum dolor sit amet, consectetur")
            )
            else -> ArrayList<Item>()
        }
    }
    //endregion

    //region private
    private fun showDebugMenu() {

        // Each of the five items carries a "type" string in its extras. That bundle is the whole
        // result the listener receives when the item is picked.
        val items = ArrayList<MenuItem>()

        items.addAll(
            CollectionHelper.arrayListOf(
                MenuItem.create(
                    1,
                    HcDrawableRes.customerDataIcon,
                    "Show customer data"
                ).apply {
                    extras = BundleUtils.toBundle(
                        "type" to "MENU_SHOW_USER_DATA_VALUE"
                    )
                },
                MenuItem.create(
                    2,
                    HcDrawableRes.debugItemIcon,
                    "rating show"
                ).apply {
                    extras = BundleUtils.toBundle(
                        "type" to "rating_show"
                    )
                },
                MenuItem.create(
                    3,
                    HcDrawableRes.debugItemIcon,
                    "rating hide"
                ).apply {
                    extras = BundleUtils.toBundle(
                        "type" to "rating_hide"
                    )
                },
                MenuItem.create(
                    4,
                    HcDrawableRes.debugItemIcon,
                    "online"
                ).apply {
                    extras = BundleUtils.toBundle(
                        "type" to "online"
                    )
                },
                MenuItem.create(
                    5,
                    HcDrawableRes.debugItemIcon,
                    "offline"
                ).apply {
                    extras = BundleUtils.toBundle(
                        "type" to "offline"
                    )
                }
            )
        )

        val menuData = BottomMenu.MenuData.MenuDataBuilder().apply {
            setSummary(context?.getString(StringRes.debugMenuSummary))
            setItems(items)
        }.build()

        // Until applyTheme has run, themeProvider is null, so a DEFAULT theme is built for this
        // one menu.
        val theme = themeProvider?.getTheme() ?: HCTheme.Builder(HCTheme.Type.DEFAULT).build()
        // A theme with a custom main colour uses that colour for the icons. Otherwise the
        // message-menu icon colour is used.
        val iconColor = if (theme.usesCustomMainColor()) {
            theme.mainColor
        } else {
            theme.messageArea.messageMenuIconColor
        }

        // The item and title text share the second font resource, and the summary uses the first.
        val itemFont = ResourcesCompat.getFont(context, ResourceIds.resourceIdSecond)
        val titleFont = ResourcesCompat.getFont(context, ResourceIds.resourceIdSecond)
        val summaryFont = ResourcesCompat.getFont(context, ResourceIds.resourceIdFirst)

        val bottomSheet = BottomMenu.BottomMenuBuilder(context).apply {
            setMenu(menuData)
            setTitleColor(theme.messageArea.messageMenuSummaryTextColor)
            setItemTextColor(theme.messageArea.messageMenuTextColor)
            setIconColor(iconColor)
            setBackgroundColor(theme.messageArea.messageMenuBackgroundColor)
            setItemTypeface(itemFont)
            setSummaryTypeface(summaryFont)
            setTitleTypeface(titleFont)
            setListener(object : BottomMenu.BottomMenuListener {
                override fun onItemSelected(menuItem: MenuItem) {
                    // Forwards the picked item's extras unchanged. Picking "online", for example,
                    // gives a bundle with "type" = "online".
                    this@DebugView.listener?.onResult(menuItem.extras)
                }
            })
        }.build()

        // The callback passed here calls hide(), which sets this view back to GONE.
        bottomSheet.attachTo(this) {
            hide()
        }
    }
    //endregion

    //region override
    override fun applyTheme(themeController: ThemeController) {
        // Only stores the controller. The theme is read later, each time showDebugMenu builds a
        // menu.
        themeProvider = themeController
    }

    override fun onOptionSelected(item: Item) {
        // An id equal to one of the four status labels takes the else branch, which sends the
        // item's value under "type". Any other id is read as a keyboard mode key, and the bundle
        // holds that mode under "value" and its sample options under "data".
        if (item.id != "rating show" && item.id != "rating hide" && item.id != "online" && item.id != "offline") {
            val mode = KeyboardMode.fromKey(item.id)
            val options = buildOptions(mode)
            listener?.onResult(BundleUtils.toBundle("value" to mode, "data" to options))
        } else {
            listener?.onResult(BundleUtils.toBundle("type" to item.value))
        }
        // Runs after either branch, so every selection closes the view.
        hide()
    }
    //endregion

    //region public
    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
        // The view is made visible first, and then a new menu is built and attached on each call.
        showDebugMenu()
    }

    fun setListener(listener: OnActionListener?) {
        this.listener = listener
    }
    //endregion

    //region interface
    interface OnActionListener {
        fun onResult(data: Bundle?)
    }
    //endregion

    //region static
    companion object
    //endregion
}
