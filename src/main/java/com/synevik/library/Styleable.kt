package com.synevik.library

/**
 * The attributes of the chat SDK's views under the names the views read them by.
 */
object Styleable {
    /**
     * The whole attribute array goes to obtainStyledAttributes; the other fields are indices into
     * it.
     */
    @JvmField val messageView: IntArray = R.styleable.HcMessageView
    @JvmField val messageViewTextSize = R.styleable.HcMessageView_hcMessageTextSize
    @JvmField val messageViewEmojiTextSize = R.styleable.HcMessageView_hcMessageEmojiTextSize
    @JvmField val messageViewFont = R.styleable.HcMessageView_hcMessageFont
}
