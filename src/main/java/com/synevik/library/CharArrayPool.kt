/*
 * Pools char arrays across threads: recycle keeps an array only while the pooled total stays under
 * the cap, and borrow takes the newest one or allocates 128 chars.
 */
package com.synevik.library

internal object CharArrayPool {
    private val pool = ArrayDeque<CharArray>()

    // Sum of sizes of all chars in a pool
    private var charCount = 0
    /**
     * Missing, unparsable or unreadable settings all fall back to 1 shl 20 chars.
     */
    private val maxPoolSize: Int = try {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull() ?: (1 shl 20)
    } catch (e: Throwable) {
        1 shl 20
    }

    public fun recycle(array: CharArray) {
        synchronized(this) {
            if (array.size + charCount < maxPoolSize) {
                charCount += array.size
                pool.addLast(array)
            }
        }
    }

    public fun borrow(): CharArray {
        val maybeArray = synchronized(this) { pool.removeLastOrNull()?.also { charCount -= it.size } }
        return maybeArray ?: CharArray(128)
    }
}
