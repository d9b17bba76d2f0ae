/*
 * Exception whose message shows the illegal header-name character at position and its low-byte
 * code.
 */
package com.synevik.library

class InvalidHeaderException(
  private val headerName: String,
  private val position: Int,
) : IllegalArgumentException(
  "Header name '$headerName' contains illegal character" +
    " '${headerName[position]}' (code ${headerName[position].code and 0xff})",
)
