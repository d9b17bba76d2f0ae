package com.synevik.library

/**
 * A user's avatar placeholder, set up by [block] (see PlaceholderDrawable).
 */
class UserPlaceholder(block: UserPlaceholder.() -> kotlin.Unit) : PlaceholderDrawable() {
    init {
        block()
    }
}
