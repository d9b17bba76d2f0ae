package com.synevik.library

/** Trip status id (statusId) of a trip completed (archived by the backend). */
object TripStatusDone {
    /**
     * Must match the statusId the backend gives to done trips.
     */
    const val value = 5
}
