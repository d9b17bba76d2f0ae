/*
 * Declares a two-argument callable returning R, invoked like a function.
 */
package com.synevik.library

interface Function2Like<in P1, in P2, out R> : BaseFunction<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
