package com.synevik.library

/**
 * Something with an id to sort by.
 */
interface Identifiable2 {
    val id: Int?
}
