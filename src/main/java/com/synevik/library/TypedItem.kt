package com.synevik.library

/**
 * A list item that says which kind it is.
 */
interface TypedItem {
    /**
     * Lets a list tell item kinds apart without casts.
     */
    val itemType: ItemType
}
