package com.synevik.library

/**
 * A block of the trip detail list; viewType picks its holder in TripDetailAdapter.
 */
abstract class BaseListItem(type: Int) {
    /**
     * Fixed at construction; TripDetailAdapter's view types must use the same values.
     */
    val viewType: Int = type
}
