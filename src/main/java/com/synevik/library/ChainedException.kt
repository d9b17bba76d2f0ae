/*
 * An exception that carries a message and keeps the given exception as its cause.
 */
package com.synevik.library

internal class ChainedException(msg: String, parent: Exception) : Exception(msg, parent)
