package com.synevik.library

/**
 * The result of a call: the value, and the error when the call failed.
 */
data class ApiResult<T>(
    val value: T,
    val error: ApiError? = null
)
