package com.synevik.library

import kotlin.Unit

/**
 * Turns navigation calls into commands for the navigator and hands results between screens.
 */
class Router {

    /** The command queue; the activity attaches its navigator to it. */
    val navigatorHolder: NavigationQueue = NavigationQueue()

    private val resultListeners = mutableMapOf<String, (Any?) -> Unit>()

    fun navigateTo(screen: FragmentDestination) = execute(Command.Forward(screen))

    /**
     * BackTo(null) runs first so that Replace acts on the root, leaving the new screen alone on
     * the stack.
     */
    fun newRootScreen(screen: FragmentDestination) = execute(Command.BackTo(null), Command.Replace(screen))

    fun replaceScreen(screen: FragmentDestination) = execute(Command.Replace(screen))

    fun backTo(screen: FragmentDestination?) = execute(Command.BackTo(screen))

    fun newChain(vararg screens: FragmentDestination) = execute(*screens.map { Command.Forward(it) }.toTypedArray())

    /**
     * The first screen replaces the root, and the rest are pushed on top of it in order.
     */
    fun newRootChain(vararg screens: FragmentDestination) = execute(
        Command.BackTo(null),
        *screens.mapIndexed { i, screen -> if (i == 0) Command.Replace(screen) else Command.Forward(screen) }
            .toTypedArray()
    )

    fun exit() = execute(Command.Back)

    /** The listener gets the next result sent under the key, once. */
    fun setResultListener(key: String, listener: (Any?) -> Unit) {
        resultListeners[key] = listener
    }

    fun sendResult(key: String, data: Any?) {
        // Removing before invoking makes a listener fire once; a result sent with no listener is
        // dropped.
        resultListeners.remove(key)?.invoke(data)
    }

    /**
     * All commands reach the queue as one batch, in the given order.
     */
    private fun execute(vararg commands: Command) = navigatorHolder.executeCommands(arrayOf(*commands))
}
