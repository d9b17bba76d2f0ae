/*
 * Pairs a result with a handler that takes the cancellation cause. equals, hashCode and toString
 * cover both fields.
 */
package com.synevik.library

class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit // cancel handler
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedWithCancellation) return false

        if (result != other.result) return false
        if (onCancellation != other.onCancellation) return false
        return true
    }

    override fun hashCode(): Int {
        // A null result counts as 0, so the hash is then onCancellation's hash alone.
        return (result?.hashCode() ?: 0) * 31 + onCancellation.hashCode()
    }

    override fun toString(): String {
        return "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
    }
}
