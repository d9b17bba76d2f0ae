/*
 * An exception carrying a status code, its message and an optional URL.
 */
package com.synevik.library

data class ApiError(val statusCode: Int, val errorMsg: String?, val url: String?) :
    Exception(errorMsg)
