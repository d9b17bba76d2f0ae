/*
 * Reuses the dispatcher held by a DispatcherExecutor when it has one; otherwise wraps the executor
 * in a new ExecutorBackedDispatcher.
 */
package com.synevik.library

import java.util.concurrent.Executor

fun asDispatcher(executor: Executor): TaskDispatcher =
    when {
        executor is DispatcherExecutor && executor.dispatcher != null -> {
            executor.dispatcher
        }
        else -> ExecutorBackedDispatcher(executor)
    }
