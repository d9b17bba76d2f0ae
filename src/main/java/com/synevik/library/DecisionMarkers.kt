package com.synevik.library

/**
 * Marks an operation whose outcome has not been decided yet.
 */
@JvmField
val NO_DECISION: Any = Symbol("NO_DECISION")

/**
 * Marks an atomic operation that has to be retried.
 */
@JvmField
val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
