package com.synevik.library

import androidx.annotation.DrawableRes

/**
 * Drawable resources of the chat SDK's themes (placeholders: one plain shape each).
 */
object HcDrawableRes {
    @DrawableRes val attachmentsIcon = R.drawable.hc_attachments_icon
    @DrawableRes val backButton = R.drawable.hc_back_button
    @DrawableRes val buttonBackgroundSelector = R.drawable.hc_button_background_selector
    @DrawableRes val buttonIcon = R.drawable.hc_button_icon
    @DrawableRes val closeButton = R.drawable.hc_close_button
    @DrawableRes val continueButtonSelector = R.drawable.hc_continue_button_selector
    @DrawableRes val customerDataIcon = R.drawable.hc_ic_customer_data
    @DrawableRes val darkContinueButtonSelector = R.drawable.hc_dark_continue_button_selector
    @DrawableRes val darkInputFieldBackground = R.drawable.hc_dark_input_field_background
    @DrawableRes val darkSendButtonSelector = R.drawable.hc_dark_send_button_selector
    @DrawableRes val debugItemIcon = R.drawable.hc_ic_debug_item
    @DrawableRes val fabDownBatchBackground = R.drawable.hc_fab_down_batch_background
    @DrawableRes val fabDownIcon = R.drawable.hc_fab_down_icon
    @DrawableRes val inputFieldBackground = R.drawable.hc_input_field_background
    @DrawableRes val notificationSmallIcon = R.drawable.hc_notification_small_icon
    @DrawableRes val sendButtonSelector = R.drawable.hc_send_button_selector
    @DrawableRes val toolbarBack = R.drawable.hc_toolbar_back
    @DrawableRes val toolbarClose = R.drawable.hc_toolbar_close
    @DrawableRes val choiceIconLeft = R.drawable.hc_choice_icon_left
    @DrawableRes val choiceIconMiddle = R.drawable.hc_choice_icon_middle
    @DrawableRes val choiceIconRight = R.drawable.hc_choice_icon_right
    @DrawableRes val defaultImage = R.drawable.hc_default_image
    @DrawableRes val fileIcon = R.drawable.hc_file_icon
    @DrawableRes val ic_category = R.drawable.hc_ic_category
    @DrawableRes val ic_section = R.drawable.hc_ic_section
    @DrawableRes val ic_article = R.drawable.hc_ic_article
    @DrawableRes val toolbarMore = R.drawable.hc_toolbar_more
    @DrawableRes val ic_file = R.drawable.hc_ic_file
    @DrawableRes val ic_file_default = R.drawable.hc_ic_file
    @DrawableRes val ic_file_other = R.drawable.hc_ic_file_other
    @DrawableRes val hc_ic_search = R.drawable.hc_ic_search
    @DrawableRes val hc_ic_search_empty = R.drawable.hc_ic_search_empty
    // File types of the chat's file picker (FilePickerConfig); defaultMode: any other file.
    @DrawableRes val defaultMode = R.drawable.hc_ic_file
    @DrawableRes val icPdf = R.drawable.hc_ic_pdf
    @DrawableRes val icDoc = R.drawable.hc_ic_doc
    @DrawableRes val icPpt = R.drawable.hc_ic_ppt
    @DrawableRes val icXls = R.drawable.hc_ic_xls
    @DrawableRes val icTxt = R.drawable.hc_ic_txt
}
