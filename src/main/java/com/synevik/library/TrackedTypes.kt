/*
 * Lists the supported request types and reports whether an error code's c0 value matches that of
 * any of five specific error codes.
 */
package com.synevik.library

val supportedTypes: Set<RequestType> = setOf(RequestType.b(), RequestType.c())

internal fun ErrorCode.isTrackedType() = checkTrackedType()

private fun ErrorCode.checkTrackedType(): Boolean {
    val type = c0()
    return type == ErrorCode.s().c0() ||
        type == ErrorCode.k().c0() ||
        type == ErrorCode.S().c0() ||
        type == ErrorCode.F().c0() ||
        type == ErrorCode.O().c0()
}
