package com.synevik.library

/**
 * The outcome of a call: a value, or a [Failure] that holds the exception.
 */
class Result2<out T>(@JvmField val value: Any?) {
    /**
     * A Failure held in value marks the outcome as failed, not as a success.
     */
    class Failure(@JvmField val exception: Throwable)
}
