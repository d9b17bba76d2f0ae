package com.synevik.library

/**
 * Styles of the chat SDK's views (res/values/chatkb.xml).
 */
object ThemeRes {
    @JvmField val DefaultCardView = R.style.HcDefaultCardView
}
