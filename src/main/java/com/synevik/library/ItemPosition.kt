/*
 * Where an item sits in a run of items: first, middle, last, alone, or none.
 */
package com.synevik.library

enum class ItemPosition(

) {
    NONE,
    FIRST,
    MIDDLE,
    LAST,
    SINGLE
}
