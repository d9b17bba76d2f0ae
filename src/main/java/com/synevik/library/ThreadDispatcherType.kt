package com.synevik.library

/**
 * A kind of dispatcher that a thread of type [T] can be set to.
 */
interface ThreadDispatcherType<T>
