package com.synevik.library

/**
 * Base of the SDK's message errors; only a message is carried.
 */
internal open class BaseMessageException(message: String) : Exception(message)
