/*
 * Tells whether a StateHolder's state() currently returns exactly 1.
 */
package com.synevik.library

fun StateHolder.isStateOne(): Boolean {
    return state() == 1
}
