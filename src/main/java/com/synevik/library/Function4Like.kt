/*
 * Declares a four-argument function shape that is also a ResponseHolder of its result type R.
 */
package com.synevik.library

internal interface Function4Like<First, Second, Third, Fourth, R> : ResponseHolder<R> {
    fun apply(t1: First, t2: Second, t3: Third, t4: Fourth): R
}
