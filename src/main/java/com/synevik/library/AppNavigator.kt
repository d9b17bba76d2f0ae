/*
 * Applies the router's commands in the order they arrive, each after pending fragment transactions
 * have run. screenKeys mirrors the back stack entries this navigator added, one label per entry,
 * and changes in step with every push and pop. Forward pushes an entry unless nothing is shown
 * yet, Replace swaps the top entry, BackTo pops to a label or to the root, and Back pops one entry
 * or finishes the activity on the root.
 */
package com.synevik.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Applies the router's commands to the fragments of one container of the activity. Each opened
 * screen is a back stack entry named by its key; the first screen of a chain is the root.
 */
open class AppNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int,
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
) : ArrayCallback {

    /**
     * One label per back stack entry added here, oldest first; the root screen is not in it.
     */
    private val screenKeys = mutableListOf<String>()

    override fun onItemsReady(items: Array<out Command?>?) {
        items?.filterNotNull()?.forEach(::applyCommand)
    }

    /** Lets the activity add animations and react to the opened screen. */
    protected open fun setupFragmentTransaction(
        screen: FragmentDestination,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
    }

    private fun applyCommand(command: Command) {
        // Commits run later; without this, pops and findFragmentById could see the state from
        // before the previous command.
        fragmentManager.executePendingTransactions()
        when (command) {
            is Command.Forward -> open(command.screen, addToBackStack = screenKeys.isNotEmpty() ||
                fragmentManager.findFragmentById(containerId) != null)
            is Command.Replace -> {
                // Popping then pushing keeps the depth, e.g. keys [A,B] become [A,C]; on the root
                // the screen is swapped with no entry.
                if (screenKeys.isNotEmpty()) {
                    fragmentManager.popBackStack()
                    screenKeys.removeAt(screenKeys.lastIndex)
                    open(command.screen, addToBackStack = true)
                } else {
                    open(command.screen, addToBackStack = false)
                }
            }
            is Command.BackTo -> backTo(command.screen)
            // On the root screen there is no entry left to pop, so the activity closes.
            Command.Back -> if (screenKeys.isNotEmpty()) {
                fragmentManager.popBackStack()
                screenKeys.removeAt(screenKeys.lastIndex)
            } else {
                activity.finish()
            }
        }
    }

    private fun open(screen: FragmentDestination, addToBackStack: Boolean) {
        val next = screen.createFragment(fragmentManager.fragmentFactory)
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        // The hook gets the fragment still shown, before replace removes it.
        setupFragmentTransaction(screen, transaction, fragmentManager.findFragmentById(containerId), next)
        transaction.replace(containerId, next, screen.label)
        if (addToBackStack) {
            transaction.addToBackStack(screen.label)
            screenKeys += screen.label
        }
        transaction.commit()
    }

    private fun backTo(screen: FragmentDestination?) {
        // lastIndexOf picks the newest entry with that label; e.g. keys [A,B,C] and BackTo(A)
        // leave [A], and popping with flag 0 keeps A's entry.
        val index = screen?.let { screenKeys.lastIndexOf(it.label) } ?: -1
        if (screen == null || index < 0) {
            screenKeys.clear()
            // A null or unknown screen empties the whole back stack, back to the root.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            while (screenKeys.size > index + 1) screenKeys.removeAt(screenKeys.lastIndex)
            fragmentManager.popBackStack(screen.label, 0)
        }
    }
}
