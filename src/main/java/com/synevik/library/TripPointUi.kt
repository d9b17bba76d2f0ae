/*
 * Holds a trip point's title, description and name for display, passes 2 to IndexedItem, and gives
 * value equality over those three fields.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

class TripPointUi(
    val title: UiText,
    val description: UiText,
    val pointName: String
) : IndexedItem(2) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPointUi) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (pointName != other.pointName) return false

        return true
    }

    /**
     * Combines the same three fields as equals using the usual 31 multiplier, so equal points hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + pointName.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopStartTripUi(" +
                "title=$title, " +
                "description=$description, " +
                "pointName=$pointName" +
                ")"
    }
}
