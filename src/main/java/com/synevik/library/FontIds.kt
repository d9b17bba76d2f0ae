package com.synevik.library

/**
 * Fonts of the chat SDK's views: the app's text font.
 */
object FontIds {
    /**
     * A font resource id, not a Typeface; load it through ResourcesCompat.getFont.
     */
    val textFont = R.font.futura_new_book
}
