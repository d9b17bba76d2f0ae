/*
 * Rejects a header value and reports the character at index with its code masked to eight bits.
 */
package com.synevik.library

class InvalidHeaderValueException(private val headerValue: String, private val index: Int)
    : IllegalArgumentException("Header value '$headerValue' contains illegal character '${headerValue[index]}' (code ${headerValue[index].code and 0xff})")
