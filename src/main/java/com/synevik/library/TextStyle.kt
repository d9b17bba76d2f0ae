package com.synevik.library

import android.graphics.Color

/**
 * Colours and block spacing of a rendered message text (markdown and emoji), made with [create].
 */
class TextStyle private constructor() {
    /**
     * Until create's block sets them, text colours are black and the backgrounds transparent.
     */
    var colorText: Int = Color.BLACK
    var colorLink: Int = Color.BLACK
    var colorCode: Int = Color.BLACK
    var colorCodeBg: Int = Color.TRANSPARENT
    var colorQuoteBg: Int = Color.TRANSPARENT
    var gapBlocks: Float = 0f

    fun textColor(): Int = colorText

    fun linkColor(): Int = colorLink

    fun codeColor(): Int = colorCode

    fun backgroundColor(): Int = colorCodeBg

    companion object {
        /**
         * The constructor is private, so this is the only way to get one. init runs on the new
         * instance before it is returned.
         */
        fun create(init: TextStyle.() -> kotlin.Unit): TextStyle = TextStyle().apply(init)
    }
}
