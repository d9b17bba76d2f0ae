package com.synevik.library

/**
 * Combines two [Throwable] into a new one.
 * If [other] is null or already the [Throwable.cause] of this [Throwable],
 * the [combine] call does nothing and returns the original [Throwable].
 * The combined [Throwable] keeps the stack trace of the original one.
 */
fun Throwable.combine(other: Throwable?): Throwable {
    if (other == null || this.cause == other) {
        return this
    }
    // If no combined throwable can be created, the original is returned unchanged.
    val combined = createCombinedThrowable(this, other) ?: return this
    // The stack trace is copied so the result points at the original failure site.
    combined.stackTrace = stackTrace
    return combined
}
