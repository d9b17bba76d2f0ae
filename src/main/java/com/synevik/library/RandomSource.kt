package com.synevik.library

import java.io.Serializable

public abstract class RandomSource {
    /**
     * Returns an [Int] number with the [bitCount] lowest bits filled with random values
     * and the other bits zeroed out.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value
     * from the random number generator's sequence.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns a pseudorandom [Int] value in the specified range from the random number generator's sequence.
     */
    public open fun nextIntRange(from: Int, until: Int): Int {
        checkRangeBounds(from, until)
        // n overflows to zero or below when the range is wider than Int.MAX_VALUE.
        val n = until - from

        if (n > 0 || n == Int.MIN_VALUE) {
            // For a power of two, taking exactly log2(n) bits is uniform with no modulo step.
            val rnd = if (n and -n == n) {
                nextBits(fastLog2(n))
            } else {
                var v: Int
                do {
                    val bits = nextInt().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v
            }
            return from + rnd
        } else {
            // The range covers more than half of all Ints, so more than half of the draws are
            // accepted.
            var v: Int
            do {
                v = nextInt()
            } while (v !in from until until)
            return v
        }
    }

    /**
     * Returns a pseudorandom [Boolean] value from the random number generator's sequence.
     */
    public abstract fun nextBoolean(): Boolean

    /**
     * The default random number generator.
     */
    public companion object Default : RandomSource(), Serializable {
        private val defaultSource = PlatformSupport.implementation.defaultRandom()

        override fun nextBits(bitCount: Int): Int = defaultSource.nextBits(bitCount)
        override fun nextInt(): Int = defaultSource.nextInt()
        override fun nextBoolean(): Boolean = defaultSource.nextBoolean()
        /**
         * Default forwards every call, including ranges, to the platform generator.
         */
        override fun nextIntRange(from: Int, until: Int): Int = defaultSource.nextIntRange(from, until)
    }
}
