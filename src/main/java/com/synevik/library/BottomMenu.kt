/*
 * Builds and shows a styled list menu, either in a BottomSheetDialog or embedded in a caller's
 * ViewGroup. Callers set colours, typefaces and a MenuData through BottomMenuBuilder, whose build
 * passes everything to a private constructor. Both show and attachTo go through createMenuView,
 * which inflates the layout, tints the close button and divider against the background, and hands
 * the items to a MenuAdapter. An item click reports to BottomMenuListener and then runs the close
 * callback, which dismisses the dialog when shown as one. A companion flag tracks whether a dialog
 * menu is on screen.
 */
package com.synevik.library

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.ColorUtils.setAlphaComponent
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.appcompat.widget.AppCompatTextView as EmojiAppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import kotlin.Unit

/**
 * Holds the resolved styling and menu content; instances come only from BottomMenuBuilder.build,
 * since both constructors are private.
 */
class BottomMenu private constructor(
    private val context: Context?,
    private val listener: BottomMenuListener?,
    private val itemTextColor: Int,
    private val summaryColor: Int,
    private val titleColor: Int,
    private val iconColor: Int,
    private val backgroundColor: Int,
    private val summaryTextSize: Int,
    private val showCloseButton: Boolean,
    private val itemTypeface: Typeface?,
    private val summaryTypeface: Typeface?,
    private val titleTypeface: Typeface?,
    private val menuData: MenuData?
) {

    /**
     * Resolves typeface fallbacks: the summary falls back to the item typeface, and the title to
     * the summary and then the item typeface. Example: with only itemTypeface set to T, summary
     * and title both use T; with summaryTypeface S also set, the title uses S.
     */
    private constructor(builder: BottomMenuBuilder) : this(
        context = builder.context,
        listener = builder.listener,
        itemTextColor = builder.itemTextColor,
        summaryColor = builder.summaryColor,
        titleColor = builder.titleColor,
        iconColor = builder.iconColor,
        backgroundColor = builder.backgroundColor,
        summaryTextSize = builder.summaryTextSize,
        showCloseButton = builder.showCloseButton,
        itemTypeface = builder.itemTypeface,
        summaryTypeface = builder.summaryTypeface ?: builder.itemTypeface,
        titleTypeface = builder.titleTypeface ?: builder.summaryTypeface ?: builder.itemTypeface,
        menuData = builder.menu
    )

    /**
     * Each setter returns the builder itself through apply, so calls chain before build; the
     * properties stay publicly readable because the BottomMenu constructor reads them.
     */
    class BottomMenuBuilder constructor(val context: Context?) {

        var listener: BottomMenuListener? = null
            private set

        var itemTextColor: Int = Defaults.textColor
            private set

        var summaryColor: Int = Defaults.textColor
            private set

        var titleColor: Int = Defaults.textColor
            private set

        var iconColor: Int = Defaults.textColor
            private set

        var backgroundColor: Int = Defaults.backgroundColor
            private set

        var summaryTextSize: Int = 14
            private set

        var showCloseButton: Boolean = true
            private set

        var itemTypeface: Typeface? = null
            private set

        var summaryTypeface: Typeface? = null
            private set

        var titleTypeface: Typeface? = null
            private set

        var menu: MenuData? = null
            private set

        fun setListener(value: BottomMenuListener) = apply { listener = value }

        fun setBackgroundColor(value: Int) = apply { backgroundColor = value }

        fun setItemTextColor(value: Int) = apply { itemTextColor = value }

        fun setSummaryColor(value: Int) = apply { summaryColor = value }

        fun setTitleColor(value: Int) = apply { titleColor = value }

        fun setIconColor(value: Int) = apply { iconColor = value }

        fun setItemTypeface(value: Typeface?) = apply { itemTypeface = value }
        fun setSummaryTypeface(value: Typeface?) = apply { summaryTypeface = value }
        fun setTitleTypeface(value: Typeface?) = apply { titleTypeface = value }

        fun setMenu(menu: MenuData) = apply { this.menu = menu }

        fun build() = BottomMenu(this)
    }

    /**
     * Both callbacks have empty default bodies, so an implementation overrides only the one it
     * needs.
     */
    interface BottomMenuListener {

        fun onItemSelected(item: MenuItem) {}

        fun onActionClick(order: Int, action: MenuItem.MenuItemAction) {}
    }

    /**
     * Menu content; created only through MenuDataBuilder.build.
     */
    class MenuData private constructor(
        val summary: String?,
        val title: String?,
        val items: List<MenuItem>
    ) {

        private constructor(builder: MenuDataBuilder) : this(
            summary = builder.summary,
            title = builder.title,
            items = builder.items
        )

        companion object MenuDataCompanion

        class MenuDataBuilder {

            /**
             * Read only by build, and only when no items were supplied.
             */
            var type: MessageType = MessageType.NONE
                private set

            var summary: String? = null
                private set

            var title: String? = null
                private set

            val items: MutableList<MenuItem> = mutableListOf()

            var highlighted: Boolean = false
                private set

            var expanded: Boolean = false
                private set

            fun setType(value: MessageType) = apply { type = value }

            fun setSummary(value: String?) = apply {
                summary = value
            }

            fun setTitle(value: String?) = apply {
                this.title = value
            }

            /**
             * Replaces any earlier list rather than appending, so a second call keeps just the new
             * items.
             */
            fun setItems(menuList: List<MenuItem>) = apply {
                items.clear()
                items.addAll(menuList)
                // Collects the items with distinct action types; the result is not used
                val seenMenuActionTypes = hashSetOf<MenuItem.MenuItemAction>()
                val uniqueMenuItems = mutableListOf<MenuItem>()
                for (menuItem in items) {
                    if (seenMenuActionTypes.add(menuItem.actionType)) {
                        uniqueMenuItems.add(menuItem)
                    }
                }
            }

            /**
             * An empty item list is filled from MenuItemFactory using type, highlighted and
             * expanded. For example, building after setType(x) but without setItems yields the
             * factory's defaults for x, while a non-empty list is kept as it is.
             */
            fun build(): MenuData {

                if (items.isEmpty()) {
                    items += MenuItemFactory.createDefaultItems(
                        type, highlighted, expanded
                    )
                }

                return MenuData(this)
            }
        }
    }

    /**
     * Inflates and styles the whole menu view; closeAction runs from the close button and after
     * any item click, so the caller decides what closing means.
     */
    private fun createMenuView(
        context: Context,
        menu: MenuData,
        closeAction: () -> Unit
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_menu, null)
        val card = view.findViewById<HcOptRoundCardView>(R.id.menuCard)!!
        val recycler = view.findViewById<RecyclerView>(R.id.menuList)!!
        val summary = view.findViewById<EmojiAppCompatTextView>(R.id.summaryText)!!
        val titleLayout = view.findViewById<Group>(R.id.titleContainer)!!
        val closeButton = view.findViewById<ImageButton>(R.id.closeButton)!!
        val title = view.findViewById<TextView>(R.id.titleText)!!
        val divider = view.findViewById<View>(R.id.divider)!!

        // A colour contrasting with the background, shared by the close-button icon and the
        // divider so both stay visible on any background.
        val tint = ColorUtils.getContrastColor(context.getColorCompat(backgroundColor))
        // An alpha of 51 out of 255 draws the divider in the tint at about 20% opacity.
        val dividerColor = setAlphaComponent(tint, 51)

        // A null or blank title hides the whole title group; the text is still assigned below.
        titleLayout.isVisible = !menu.title.isNullOrBlank()

        closeButton.isVisible = showCloseButton
        closeButton.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        closeButton.setOnClickListener { closeAction() }

        divider.setBackgroundColor(dividerColor)

        title.text = menu.title
        titleTypeface?.let { title.typeface = it }
        title.setTextColor(context.getColorCompat(titleColor))

        // A blank summary hides the view and skips all formatting.
        if (menu.summary.isNullOrBlank()) {
            summary.isVisible = false
        } else {
            summary.typeface = summaryTypeface
            summary.setTextColor(context.getColorCompat(summaryColor))
            summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, summaryTextSize.toFloat())
            // Links, mentions, quotes and code in the summary all take iconColor as their accent.
            val formatConfig = TextFormatConfig.Builder().apply {
                setLinkColor(context.getColorCompat(iconColor))
                setMentionColor(context.getColorCompat(iconColor))
                setQuoteColor(context.getColorCompat(iconColor))
                setCodeColor(context.getColorCompat(iconColor))
            }.build()
            summary.setFormattedText(formatConfig, menu.summary)
        }

        card.setCardBackgroundColor(
            context.getColorCompat(backgroundColor)
        )
        card.radius = context.dpToPx(7f).toFloat()
        card.roundBottomCorners()
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = MenuAdapter(
            iconColor, itemTextColor, itemTypeface,
            object : MenuAdapter.OnItemClickListener {
                override fun onItemClick(item: MenuItem) {
                    // onActionClick fires before onItemSelected, and both run before the menu
                    // closes; a null listener just skips them.
                    listener?.onActionClick(item.order, item.actionType)
                    listener?.onItemSelected(item)
                    closeAction()
                }
            }
        ).apply {
            setItems(menu.items)
        }

        return view
    }

    private fun showDialog(menu: MenuData) {
        // Without a context the dialog is not shown, and unlike a null menuData nothing is logged.
        val unwrappedContext = context ?: return

        val dialog = BottomSheetDialog(unwrappedContext, R.style.HcBottomSheetDialog)

        val close = { dialog.dismiss() }
        val view = createMenuView(unwrappedContext, menu, close)

        dialog.setContentView(view)
        // The shared flag follows the dialog's own show and dismiss events, so isShowing stays
        // false until the dialog is actually displayed.
        dialog.setOnShowListener { showing = true }
        dialog.setOnDismissListener { showing = false }
        dialog.show()

        // Pads the menu's bottom by the system-window inset so the last items are not drawn under
        // the bottom system bars; the insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
            if (v == null) return@setOnApplyWindowInsetsListener windowInsetsCompat

            val systemBars = windowInsetsCompat.systemWindowInsetBottom
            v.updatePadding(bottom = systemBars)
            windowInsetsCompat
        }
    }

    /**
     * Embeds the menu in parent instead of a dialog; the caller's close callback runs on
     * close-button and item clicks, and the showing flag is not touched.
     */
    fun attachTo(parent: ViewGroup, close: () -> Unit) {
        val unwrappedMenuData = menuData

        if (unwrappedMenuData == null) {
            logDebug(
                "BottomMenu",
                "Can't show bottom menu, 'cause menu data is null"
            )
            return
        }

        val view = createMenuView(parent.context, unwrappedMenuData, close)

        parent.apply {
            // Clears parent first, so repeated calls replace the menu instead of stacking copies.
            removeAllViews()
            addView(view)
        }
    }

    /**
     * Opens the menu in a bottom-sheet dialog; with no menuData it only logs and returns.
     */
    fun show() {

        val unwrappedMenuData = menuData

        if (unwrappedMenuData == null) {
            logDebug(
                "BottomMenu",
                "Can't show bottom menu, 'cause menu data is null"
            )
            return
        }

        showDialog(unwrappedMenuData)
    }

    companion object BottomMenuCompanion {

        /**
         * Shared by every BottomMenu instance, so it reports whether any dialog menu is open; only
         * dialogs opened through show change it.
         */
        private var showing = false

        fun isShowing() = showing
    }
}
