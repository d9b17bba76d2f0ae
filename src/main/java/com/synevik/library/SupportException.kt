/*
 * Throwable that carries only a message and is visible inside this module.
 */
package com.synevik.library

internal class SupportException(message: String) : Throwable(message)
