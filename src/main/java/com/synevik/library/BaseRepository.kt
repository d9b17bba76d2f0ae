package com.synevik.library

/**
 * A repository that keeps in-memory state, cleared by reset (e.g. when the driver signs out).
 */
interface BaseRepository {
    /**
     * Must drop all kept state, so none outlives the signed-out driver.
     */
    fun reset()
}
