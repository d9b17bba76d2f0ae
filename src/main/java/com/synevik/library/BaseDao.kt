package com.synevik.library

/**
 * A repository that keeps its data in memory; clear() forgets it (on logout).
 */
interface BaseDao {
    /**
     * Must forget all kept data, so nothing outlives a logout.
     */
    fun clear()
}
