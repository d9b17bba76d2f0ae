package com.synevik.library

/**
 * A list item that knows when its content was created.
 */
interface Identifiable {
    val createdAt: String
}
