/*
 * Wraps a suspending lambda that takes T, returns R, and runs with a CoroutineBlockScope receiver.
 */
package com.synevik.library

internal class CoroutineBlock<T,R>(val block : suspend CoroutineBlockScope<T,R>.(T) -> R)
