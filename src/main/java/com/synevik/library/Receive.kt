package com.synevik.library

/**
 * A receiver waiting on a channel for its next element.
 */
internal abstract class Receive<in E> : Send<E>()
