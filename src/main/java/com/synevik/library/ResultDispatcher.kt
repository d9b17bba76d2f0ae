package com.synevik.library

/**
 * Keeps one listener per key and hands it the next result dispatched for that key.
 */
class ResultDispatcher {
    private val listeners = mutableMapOf<String, ResultCallback>()

    fun dispatch(key: String, data: Any) {
        // Removing before calling makes each listener one-shot. Data for a key with no listener is
        // dropped.
        listeners.remove(key)?.onResult(data)
    }

    fun subscribe(key: String, listener: ResultCallback): Marker5 {
        // Subscribing again with the same key replaces the earlier listener.
        listeners[key] = listener

        return ResultSubscription(this, key)
    }
}
