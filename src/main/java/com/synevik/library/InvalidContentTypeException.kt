/*
 * Exception whose message embeds the rejected Content-Type value verbatim.
 */
package com.synevik.library

class InvalidContentTypeException(value: String) : Exception("Bad Content-Type format: $value")
