/*
 * Malformed-input exception carrying a custom message; the reported input length is always 0.
 */
package com.synevik.library

import java.nio.charset.MalformedInputException

open class InvalidInputException(override val message: String) : MalformedInputException(0)
