package com.synevik.library

/**
 * Creates a value from one argument.
 */
fun interface Creator<A, R> {
    fun create(argument: A): R
}
