/*
 * Names the colour resource ids used by the two theme presets. Each val is an R.color id, not an
 * ARGB value, so it has to be resolved through a Context, for example with ContextCompat.getColor,
 * before drawing.
 */
package com.synevik.library

import androidx.annotation.ColorRes

/**
 * Colour resources of the default and dark theme presets.
 */
object HcColorRes {
    @ColorRes val alertText = R.color.hc_alert_text
    @ColorRes val chatBackground = R.color.hc_chat_background
    @ColorRes val codeBackground = R.color.hc_code_background
    /**
     * R.color fields are fixed ints, so these ids never change at runtime; switching preset means
     * using the other id, not changing a val.
     */
    @ColorRes val darkBackground = R.color.hc_dark_background
    @ColorRes val darkBubble = R.color.hc_dark_bubble
    @ColorRes val darkCodeText = R.color.hc_dark_code_text
    @ColorRes val darkIncomingBlockQuote = R.color.hc_dark_incoming_block_quote
    @ColorRes val darkIncomingCodeBackground = R.color.hc_dark_incoming_code_background
    @ColorRes val darkInputHint = R.color.hc_dark_input_hint
    @ColorRes val darkInputText = R.color.hc_dark_input_text
    @ColorRes val darkMessageAreaBackground = R.color.hc_dark_message_area_background
    @ColorRes val darkMessageMenuAccent = R.color.hc_dark_message_menu_accent
    @ColorRes val darkOutgoingBlockQuote = R.color.hc_dark_outgoing_block_quote
    @ColorRes val darkOutgoingBubble = R.color.hc_dark_outgoing_bubble
    @ColorRes val darkOutgoingCodeBackground = R.color.hc_dark_outgoing_code_background
    @ColorRes val darkPanel = R.color.hc_dark_panel
    @ColorRes val darkText = R.color.hc_dark_text
    @ColorRes val darkTimeText = R.color.hc_dark_time_text
    @ColorRes val darkToastBackground = R.color.hc_dark_toast_background
    @ColorRes val defaultMainColor = R.color.hc_default_main_color
    @ColorRes val incomingBlockQuote = R.color.hc_incoming_block_quote
    @ColorRes val incomingBubble = R.color.hc_incoming_bubble
    @ColorRes val inputHint = R.color.hc_input_hint
    @ColorRes val inputOutline = R.color.hc_input_outline
    @ColorRes val messageText = R.color.hc_message_text
    @ColorRes val outgoingBlockQuote = R.color.hc_outgoing_block_quote
    @ColorRes val systemMessage = R.color.hc_system_message
    @ColorRes val timeText = R.color.hc_time_text
    @ColorRes val toastBackground = R.color.hc_toast_background
    @ColorRes val warningDialogHeader = R.color.hc_warning_dialog_header
    @ColorRes val white = R.color.hc_white
}
