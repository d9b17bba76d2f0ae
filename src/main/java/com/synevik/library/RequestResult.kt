/*
 * Pairs a success value with a nullable ApiError that callers check before using success.
 */
package com.synevik.library

data class RequestResult<T>(
    val success: T,
    val error: ApiError?
)
