/*
 * An exception that carries only a message and builds on BaseMessageException.
 */
package com.synevik.library

internal class MessageException(message: String) : BaseMessageException(message)
