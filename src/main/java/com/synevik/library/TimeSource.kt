/*
 * Abstract source of a Long reading, where each subclass defines what read returns.
 */
package com.synevik.library

public abstract class TimeSource {
    public abstract fun read(): Long
}
