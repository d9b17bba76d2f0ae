package com.synevik.library

/** Trip status id (statusId) of a trip waiting for the manager's confirmation. */
object TripStatusConfirmation {
    /**
     * In the numbering it sits between searching (2) and in progress (4).
     */
    const val value = 3
}
