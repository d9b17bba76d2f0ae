/*
 * Pairs a response object with the TextBuffer that describes its expected type.
 */
package com.synevik.library

data class HttpResponseContainer(
    val expectedType: TextBuffer,
    val response: Any
) {
    fun getResponseValue() = response
}
