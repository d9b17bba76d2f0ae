package com.synevik.library

/**
 * The state of a coroutine or continuation that ended with [cause].
 */
open class CompletedExceptionally(@JvmField val cause: Throwable) {
    /**
     * The cause is never null; a state without a cause is not this class.
     */
    override fun toString(): String = "${getSimpleNameOf()}[$cause]"
}
