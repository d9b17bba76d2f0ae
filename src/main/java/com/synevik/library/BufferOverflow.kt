package com.synevik.library

/**
 * A strategy to be used when a buffer is overflown.
 */
public enum class BufferOverflow {
    /**
     * Ordinals follow this order, so reordering the constants changes them.
     */
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST
}
