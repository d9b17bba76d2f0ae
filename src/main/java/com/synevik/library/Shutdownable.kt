package com.synevik.library

/**
 * A session that can tell whether it is available and be shut down (NoopSession).
 */
internal interface Shutdownable {
    /**
     * Whether the session can still be used.
     */
    fun isAvailable(): Boolean
    fun shutdown()
}
