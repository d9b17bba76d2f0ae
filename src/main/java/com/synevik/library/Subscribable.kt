/*
 * Declares a source that passes Identifiable values to a subscribed listener.
 */
package com.synevik.library

interface Subscribable<T : Identifiable> {
    fun subscribe(listener: (T) -> Unit): Subscription
}
