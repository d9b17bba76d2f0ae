/*
 * Single-method functional interface, so a lambda can supply onComplete.
 */
package com.synevik.library

fun interface ActionCallback {
    fun onComplete()
}
