package com.synevik.library

import kotlinx.coroutines.flow.SharingStarted

/**
 * When the view models' shared flows start and stop: while collected, kept five seconds after.
 */
interface SharingStrategy {
    /**
     * The five-second grace keeps the upstream alive across a configuration change.
     */
    fun getSharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
