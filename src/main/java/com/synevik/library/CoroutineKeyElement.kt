/*
 * Declares a singleton IntValue created with the argument 4.
 */
package com.synevik.library

internal object CoroutineKeyElement : IntValue(4)
