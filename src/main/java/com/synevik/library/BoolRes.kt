package com.synevik.library

import androidx.annotation.BoolRes as Bool

/**
 * Boolean resources of the chat SDK.
 */
object BoolRes {
    /** True under a right-to-left locale (values-ldrtl). */
    @Bool val isRtl = R.bool.hc_is_rtl
}
