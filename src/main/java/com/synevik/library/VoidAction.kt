/*
 * A single-method functional interface for actions that take no arguments and return nothing.
 */
package com.synevik.library

internal fun interface VoidAction {

    fun run()
}
