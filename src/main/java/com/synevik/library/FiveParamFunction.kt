/*
 * Function type marker with five parameter types and result R; it declares no members.
 */
package com.synevik.library

interface FiveParamFunction<P1, P2, P3, P4, P5, R> : Function<R>
