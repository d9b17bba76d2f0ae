package com.synevik.library

/**
 * Failures are only printed; callers receive no further signal.
 */
internal object PrintingFailureListener : TaskFailureListener {

    override fun onFailure(exception: Exception) {
        println(exception)
    }
}
