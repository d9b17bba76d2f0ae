/*
 * An Executor that hands each runnable to dispatcher with EmptyContext. dispatcher must be set
 * before any call.
 */
package com.synevik.library

import java.util.concurrent.Executor

internal class DispatcherExecutor : Executor {
    lateinit var dispatcher: TaskDispatcher
    override fun execute(runnable: Runnable) {
        dispatcher.dispatch(EmptyContext, runnable)
    }
    override fun toString(): String = dispatcher.toString()
}
