package com.synevik.library

import androidx.annotation.DimenRes

/**
 * Dimensions of the chat SDK's views.
 */
object Dimens {
    @DimenRes val maxImageSize = R.dimen.hc_max_image_size
}
