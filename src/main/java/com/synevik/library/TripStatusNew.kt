package com.synevik.library

/** Trip status id (statusId) of a trip new, not yet offered to a dispatcher. */
object TripStatusNew {
    /**
     * The lowest status id. No TripStatus object uses 0.
     */
    const val value = 1
}
