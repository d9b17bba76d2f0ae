package com.synevik.library

/** Trip status id (statusId) of a trip searching for a dispatcher. */
object TripStatusSearching {
    /**
     * Shares one number space with the other TripStatus values, so keep it unique.
     */
    const val value = 2
}
