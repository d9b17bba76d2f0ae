/*
 * Encodes failures as Result2.Failure and rethrows the held exception when one is checked.
 */
package com.synevik.library

internal inline fun failure(exception: Throwable): Any =
    Result2.Failure(exception)

internal fun throwOnFailure(value: Any?) {
    if (value is Result2.Failure) throw value.exception
}
