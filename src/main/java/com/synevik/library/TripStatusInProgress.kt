package com.synevik.library

/** Trip status id (statusId) of a trip confirmed and under way. */
object TripStatusInProgress {
    /**
     * Comes after confirmation (3). A trip that is under way reports 4.
     */
    const val value = 4
}
