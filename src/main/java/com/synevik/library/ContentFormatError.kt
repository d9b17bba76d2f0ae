/*
 * Defines an unchecked Error subclass that carries only a message string.
 */
package com.synevik.library

class ContentFormatError(message: String) : Error(message)
