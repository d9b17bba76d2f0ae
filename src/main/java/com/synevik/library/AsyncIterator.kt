package com.synevik.library

/**
 * Iterator whose [hasNext] may suspend until the next element is available.
 */
public interface AsyncIterator<out T> {
    /**
     * Returns the next value in the iteration.
     */
    public abstract operator fun next(): T

    /**
     * Returns `true` if the iteration has more elements, suspending if necessary.
     */
    public abstract operator suspend fun hasNext(): Boolean
}
