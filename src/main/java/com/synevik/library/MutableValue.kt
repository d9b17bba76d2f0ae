package com.synevik.library

/**
 * A [ReadOnlyValue] whose value can also be replaced.
 */
interface MutableValue<T : Any?> : ReadOnlyValue<T>, MutableEventChannel<T> {
    /**
     * Setting value is also what a MutableEventChannel publishes to listeners.
     */
    override var value: T
}
