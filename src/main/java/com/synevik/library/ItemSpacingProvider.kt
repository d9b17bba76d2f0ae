package com.synevik.library

/**
 * Gives the space above each row of a list: the first row's own space and the gap between rows.
 */
interface ItemSpacingProvider {
    fun getItemSpacing(position: Int): Int
    fun getFirstItemSpacing(position: Int): Int
}
