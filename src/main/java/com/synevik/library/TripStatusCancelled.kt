package com.synevik.library

/** Trip status id (statusId) of a trip cancelled. */
object TripStatusCancelled {
    /**
     * Compared against statusId. Ids 1 to 6 are taken by the six TripStatus objects.
     */
    const val value = 6
}
