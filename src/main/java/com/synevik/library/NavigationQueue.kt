/*
 * Holds command batches until a navigator is attached and then hands them over in arrival order;
 * once a navigator is set, later batches go straight to it.
 */
package com.synevik.library

import android.os.Handler
import android.os.Looper

class NavigationQueue : NavigatorHolder {

    private var navigator: ArrayCallback? = null
    private val pending: MutableList<Array<Command>> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())

    override fun removeNavigator() {
        navigator = null
    }

    override fun setNavigator(navigator: ArrayCallback) {
        this.navigator = navigator
        pending.forEach { navigator.onItemsReady(it) }
        pending.clear()
    }

    fun executeCommands(commands: Array<Command>) {
        // Runs later on the main looper, so a navigator set before then receives the batch
        // directly.
        handler.post {
            val currentNavigator = navigator
            if (currentNavigator == null) pending += commands
            else currentNavigator.onItemsReady(commands)
        }
    }
}
