package com.synevik.library

/**
 * Base of a cancellation handler: [invokeHandler] gets the cause of the cancellation.
 */
abstract class ModelBase {
    /**
     * The cause may be null, so handlers must accept a call without one.
     */
    abstract fun invokeHandler(e: Throwable?)
}
