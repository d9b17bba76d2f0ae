package com.synevik.library

/**
 * The event loop of [thread].
 */
internal class ThreadEventLoop(private val thread: Thread) : EventQueue()
