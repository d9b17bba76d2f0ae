package com.synevik.library

import java.util.Random

/**
 * A random source backed by a java.util.Random [impl] (ThreadLocalRandomSource).
 */
internal abstract class RandomBase {
    abstract val impl: Random

    /**
     * Gives origin up to until - 1, and needs until > origin. For example, (5, 8) gives 5, 6 or 7.
     */
    open fun nextInt(origin: Int, until: Int): Int = origin + impl.nextInt(until - origin)
}
