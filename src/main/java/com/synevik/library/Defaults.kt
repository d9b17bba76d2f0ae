/*
 * Each value is a resource id, not a resolved colour, so callers must look it up through a
 * Context; bg_item_default and bg_item_selected are drawable ids, not colours.
 */
package com.synevik.library

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Colour resources the theme builders start from.
 */
object Defaults {
    /**
     * Upper-case and camel-case names are mixed; both kinds are plain values of the object, not
     * const.
     */
    @ColorRes val DIALOG_BASE_COLOR = R.color.hc_default_dialog_base_color
    @ColorRes val DIALOG_BUTTON_TEXT_COLOR = R.color.hc_default_dialog_button_text_color
    @ColorRes val DIALOG_HEADER_COLOR = R.color.hc_default_dialog_header_color
    @ColorRes val WELCOME_TEXT_COLOR = R.color.hc_default_welcome_text_color
    @ColorRes val accentColor = R.color.hc_default_accent_color
    @ColorRes val agentsTextColor = R.color.hc_default_agents_text_color
    @ColorRes val avatarPlaceholderTextColor = R.color.hc_default_avatar_placeholder_text_color
    @ColorRes val backgroundColor = R.color.hc_default_background_color
    @DrawableRes val bg_item_default = R.drawable.hc_bg_item_default
    @DrawableRes val bg_item_selected = R.drawable.hc_bg_item_selected
    @ColorRes val incomingBubbleColor = R.color.hc_default_incoming_bubble_color
    @ColorRes val menuIconColor = R.color.hc_default_menu_icon_color
    @ColorRes val outcomingTextColor = R.color.hc_default_outcoming_text_color
    @ColorRes val outlineColor = R.color.hc_default_outline_color
    @ColorRes val secondaryColor = R.color.hc_default_secondary_color
    @ColorRes val systemMessageColor = R.color.hc_default_system_message_color
    @ColorRes val textColor = R.color.hc_default_text_color
    @ColorRes val textHintColor = R.color.hc_default_text_hint_color
    @ColorRes val toolbarColor = R.color.hc_default_toolbar_color
    /**
     * Unlike the entries above, this one points at hc_format_green rather than an hc_default_
     * resource.
     */
    @ColorRes val DEFAULT_FORMAT_GREEN = R.color.hc_format_green
    @JvmField @ColorRes val lightCardBackground = R.color.hc_light_card_background
    @JvmField @ColorRes val darkCardBackground = R.color.hc_dark_card_background
}
