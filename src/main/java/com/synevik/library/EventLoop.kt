package com.synevik.library

/**
 * The loop is bound to whichever thread calls this.
 */
public fun createEventLoop(): EventQueue = ThreadEventLoop(Thread.currentThread())

/**
 * With no current holder, reports Long.MAX_VALUE, meaning no pending event.
 */
public fun nextEventDelay(): Long = CallContextHolder.peek()?.nextEventTime() ?: Long.MAX_VALUE
