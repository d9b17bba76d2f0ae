/*
 * Adds six contravariant type parameters, but no members, to ResponseHolder.
 */
package com.synevik.library

internal interface Function6Like<in P1, in P2, in P3, in P4, in P5, in P6, R> : ResponseHolder<R>
