/*
 * Renders a chat message's options as tappable rows that report the chosen option to listener.
 * Each setItems call clears the old rows and then builds a vertical list of all options or a
 * horizontal row of at most two. Each row reads its background and text color from the
 * ThemeController stored by applyTheme at the moment it is created. Calling setItems before
 * applyTheme therefore gives rows a null background and the default main color. Rows built earlier
 * keep their look when the theme changes later.
 */
package com.synevik.library

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

internal class OptionsView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ThemeController.ThemeControllerListener {

    private var themeController: ThemeController? = null

    var listener: Listener? = null

    /**
     * Gives the gap between rows in either orientation through its intrinsic size; alpha 0 keeps
     * the divider itself invisible.
     */
    private fun createDivider(size: Int): Drawable {
        return ShapeDrawable().apply {
            setBounds(0, 0, size, size)
            intrinsicWidth = size
            intrinsicHeight = size
            alpha = 0
        }
    }

    /**
     * With centerText set (the horizontal layout), labels are cut to one line with an ellipsis at
     * the end so equal-width buttons keep their height.
     */
    private fun createItemView(item: ChatMessage.Option, centerText: Boolean, gravity: Int): View {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.hc_view_message_option, this, false)
        // Taken from themeController when the row is built; a null controller leaves the row with
        // no background.
        itemView.background = backgroundItem

        ViewCompat.requireViewById<TextView>(itemView, R.id.tvText).apply {
            setTextColor(textColor)
            text = item.value
            this.gravity = gravity
            if (centerText) {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        itemView.setOnClickListener { view -> onItemClick(item, view) }

        return itemView
    }

    private fun onItemClick(item: ChatMessage.Option, view: View) {
        listener?.onOptionSelected(item)
    }

    private fun addHorizontalItems(items: List<ChatMessage.Option>) {
        orientation = HORIZONTAL
        gravity = Gravity.START
        // Only the first two options are shown and the rest are dropped; with weight 1f each
        // visible row gets an equal share of the width left after the divider.
        items.take(2).forEach { option ->
            val itemView = createItemView(option, true, Gravity.CENTER)
            itemView.id = View.generateViewId()
            itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
            addView(itemView)
        }
        dividerDrawable = createDivider(context.toPixels(15))
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    private val backgroundItem: Drawable?
        get() = themeController?.getMessageBackground(false)

    /**
     * Falls back to the default main color whenever no theme controller is set, including after
     * the view is detached.
     */
    private val mainColor: Int
        get() = themeController?.getMainColor()
            ?: context.getColorCompat(HcColorRes.defaultMainColor)

    private val textColor: ColorStateList
        get() {
            return createTextColorList(mainColor)
        }

    private fun createTextColorList(color: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        // ColorStateList uses the first state row that matches, so the pressed-and-enabled row
        // must come before the plain enabled row. Otherwise pressed rows would show the full color
        // instead of color.withAlpha(178); disabled rows use color.withAlpha(128).
        val colors = intArrayOf(color.withAlpha(178), color, color.withAlpha(128))
        return ColorStateList(states, colors)
    }

    private fun addVerticalItems(items: List<ChatMessage.Option>) {
        orientation = VERTICAL
        gravity = Gravity.END
        items.forEach { option ->
            val itemView = createItemView(option, false, Gravity.END or Gravity.CENTER_VERTICAL)
            itemView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(itemView)
        }
        dividerDrawable = createDivider(context.toPixels(10))
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }

    /**
     * Clearing first lets repeated calls replace the rows instead of appending to them.
     */
    fun setItems(data: List<ChatMessage.Option>, type: OptionType) {
        removeAllViews()
        when (type) {
            OptionType.OPTION_SELECTION -> addVerticalItems(data)

            OptionType.BOOLEAN -> addHorizontalItems(data)
        }
    }

    /**
     * After reattachment the view has no theme until applyTheme runs again, so new rows fall back
     * to the default color.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        themeController = null
    }

    enum class OptionType {
        OPTION_SELECTION,
        BOOLEAN
    }

    fun interface Listener {
        fun onOptionSelected(option: ChatMessage.Option)
    }
}
