/*
 * Keeps one EventLoop per thread in a ThreadLocal: getOrCreate builds and stores it on first use,
 * peek reads without creating, and set or clear replace or drop it.
 */
package com.synevik.library

object CallContextHolder {

    private val contextThreadLocal = ThreadLocal<EventLoop>()

    fun getOrCreate(): EventLoop {
        val offer = contextThreadLocal.get()
        return if (offer == null) {
            val eventLoop = createEventLoop()
            contextThreadLocal.set(eventLoop)
            eventLoop
        } else {
            offer
        }
    }

    fun peek(): EventLoop? {
        return contextThreadLocal.get()
    }

    fun set(context: EventLoop?) {
        contextThreadLocal.set(context)
    }

    fun clear() {
        contextThreadLocal.set(null)
    }
}
