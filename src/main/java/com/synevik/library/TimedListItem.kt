package com.synevik.library

/**
 * A list item that knows when its content was created.
 */
interface TimedListItem {
    /**
     * A string, not a parsed time, in whatever format the implementation uses.
     */
    fun getCreatedAt(): String
}
