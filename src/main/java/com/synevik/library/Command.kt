package com.synevik.library

/**
 * One navigation step that the router hands to the navigator.
 */
sealed interface Command {
    /** Opens the screen on top of the current one. */
    data class Forward(val screen: FragmentDestination) : Command

    /** Puts the screen in place of the current one. */
    data class Replace(val screen: FragmentDestination) : Command

    /** Goes back to the screen in the chain, or to the root when it is null. */
    data class BackTo(val screen: FragmentDestination?) : Command

    /** Closes the current screen. */
    object Back : Command
}
