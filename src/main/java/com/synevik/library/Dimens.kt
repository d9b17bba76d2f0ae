/*
 * Each entry is a dimension resource id, not a size; it must go through Resources, such as
 * getDimensionPixelSize, to become pixels.
 */
package com.synevik.library

import androidx.annotation.DimenRes

/**
 * Dimensions of the chat SDK's views.
 */
object Dimens {
    @DimenRes val maxImageSize = R.dimen.hc_max_image_size
    @DimenRes val messagePadding = R.dimen.hc_message_padding
    @DimenRes val messageTextSize = R.dimen.hc_message_text_size
    @DimenRes val messageEmojiTextSize = R.dimen.hc_message_emoji_text_size
}
