package com.synevik.library

/**
 * Throws a recovered copy of this exception, or the exception itself when no copy can be made.
 */
internal fun Throwable.throwUnchecked(): Nothing = this.throwOriginal()

private fun Throwable.throwOriginal(): Nothing {
    // A failure inside recovery is discarded, so the caller always gets this exception or its
    // recovered copy.
    throw try {
        CoroutineDebugNames.recoverException(this) ?: this
    } catch (e: Throwable) {
        this
    }
}
