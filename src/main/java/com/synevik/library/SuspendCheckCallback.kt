/*
 * Suspending check of a value at an index that returns an ApiResult.
 */
package com.synevik.library

interface SuspendCheckCallback {
    suspend fun isValid(value: Int, index: Int): ApiResult<Boolean?>
}
