/*
 * Sharing policy that emits START once, the first time the subscriber count goes above zero. It
 * never emits STOP, so sharing keeps running after every subscriber leaves.
 */
package com.synevik.library

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

private class StartedLazily : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        var started = false
        subscriptionCount.collect { count ->
            when {
                // Once started, later count changes, including drops to zero, are ignored.
                started -> { /* ignore excess */ }
                count > 0 -> {
                    started = true
                    emit(SharingCommand.START)
                }
            }
        }
    }

    /**
     * Label used when the policy is printed.
     */
    override fun toString(): String = "SharingStarted.Lazily"
}
