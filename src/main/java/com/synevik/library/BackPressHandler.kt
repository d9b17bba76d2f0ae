package com.synevik.library

/**
 * A screen that handles the back press itself; true lets the activity close the screen.
 */
interface BackPressHandler {
    /**
     * Returning false keeps the activity from closing the screen.
     */
    fun onBackPressed(): Boolean
}
