/*
 * RuntimeException that carries a message and a cause, both nullable.
 */
package com.synevik.library

internal class WrappedRuntimeException constructor(message: String?, cause: Throwable?) : RuntimeException(message, cause)
