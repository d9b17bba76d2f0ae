/*
 * Exception type for illegal-state errors that carry only a message.
 */
package com.synevik.library

public class ContextStateException(message: String) : IllegalStateException(message)
