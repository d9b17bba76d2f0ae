package com.synevik.library

/**
 * Thrown when the handler of an element that was not delivered fails.
 */
class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
