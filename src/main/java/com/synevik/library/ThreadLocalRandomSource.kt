/*
 * Draws random numbers from the calling thread's own ThreadLocalRandom instance.
 */
package com.synevik.library

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomBase() {

    override fun nextInt(origin: Int, until: Int): Int {
        // origin is inclusive and until is exclusive; until must be greater than origin.
        return ThreadLocalRandom.current().nextInt(origin, until)
    }

    /**
     * As a getter, each access returns the current thread's instance.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
}
