package com.synevik.library

/**
 * The kinds of work that the shared scheduler tells apart.
 */
internal object TaskContexts {
    /**
     * A const val, so its value 1 is inlined into callers at compile time.
     */
    const val blocking: Int = 1
}
