package com.synevik.library

import javax.inject.Provider

/**
 * Dagger-style factory of the view models' SharingStrategy (when their shared flows start and
 * stop); one shared factory, a new strategy on each get().
 */
class DispatchersFactory private constructor() : Provider<SharingStrategy> {

    /**
     * Not cached: every get() builds a new DefaultSharingStrategy.
     */
    override fun get(): SharingStrategy = DefaultSharingStrategy()

    companion object {
        // create() always returns this one factory.
        private val INSTANCE = DispatchersFactory()

        @JvmStatic
        fun create(): DispatchersFactory = INSTANCE
    }
}
