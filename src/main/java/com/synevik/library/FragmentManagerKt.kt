/*
 * Wraps common FragmentManager transactions in extension functions: adding, replacing, showing or
 * removing fragments, and emptying the back stack. Each helper builds one transaction, uses the
 * same animation pair for both the forward change and the pop, and commits it with commit(), which
 * runs asynchronously. The add, show-or-add and replace helpers also push the change onto the back
 * stack under the fragment tag. removeAllFragments removes each fragment and then relies on
 * clearBackStack to pop the entries those helpers pushed.
 */
package com.synevik.library

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The cast is unchecked because of generic erasure, so a fragment of another type only fails
 * later, where the caller uses it as T.
 */
fun <T> FragmentManager.findTypedFragmentByTag(tag: String): T? =
    findFragmentByTag(tag) as T?

fun FragmentManager.clearBackStack() {
    // Popping the first entry's id with the inclusive flag drops that entry and every entry above
    // it. The guard means entry 0 is never requested from an empty stack.
    if (backStackEntryCount > 0) {
        val firstEntry = getBackStackEntryAt(0)
        popBackStack(firstEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

fun FragmentManager.addFragmentWithBackStack(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    tag: String?,
    @AnimRes enterAnim: Int = Anims.fragmentEnter,
    @AnimRes exitAnim: Int = Anims.fragmentExit
) {
    beginTransaction().apply {
        // The same pair is passed as the pop animations, so pressing back replays enter and exit.
        setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        // The tag doubles as the back stack entry name.
        addToBackStack(tag)
        add(containerViewId, fragment, tag)
    }.commit()
}

fun FragmentManager.removeFragment(
    fragment: Fragment,
    @AnimRes enterAnim: Int,
    @AnimRes exitAnim: Int
) {
    beginTransaction().apply {
        setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        remove(fragment)
    }.commit()
}

fun FragmentManager.getLastFragmentTagOrEmpty(): String =
    getLastFragmentTag().orEmpty()

// Shows an already added fragment with this tag (hiding all others), otherwise adds the given one
fun FragmentManager.showOrAddFragment(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    tag: String?,
    @AnimRes enterAnim: Int,
    @AnimRes exitAnim: Int
) {
    beginTransaction().apply {
        setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        addToBackStack(tag)

        // A null tag skips the lookup, so the given fragment is always added.
        val fragmentByTag = if (tag != null) findTypedFragmentByTag<Fragment>(tag) else null
        if (fragmentByTag != null) {
            // Every fragment is hidden, including the target, and then only the target is shown
            // again.
            fragments.forEach { hide(it) }
            show(fragmentByTag)
        } else {
            add(containerViewId, fragment, tag)
        }
    }.commit()
}

/**
 * The tag of the last fragment the manager holds; null when it holds none or that fragment has no
 * tag.
 */
fun FragmentManager.getLastFragmentTag(): String? =
    fragments
        .lastOrNull()
        ?.tag

fun FragmentManager.replaceFragment(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    tag: String?,
    @AnimRes enterAnim: Int = Anims.fragmentEnter,
    @AnimRes exitAnim: Int = Anims.fragmentExit
) {
    beginTransaction().apply {
        setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        addToBackStack(tag)
        // replace removes the fragments already in the container before adding this one.
        replace(containerViewId, fragment, tag)
    }.commit()
}

fun FragmentManager.removeAllFragments() {
    // Each fragment is removed in its own separately committed transaction.
    fragments.forEach { fragment ->
        beginTransaction().apply {
            remove(fragment)
        }.commit()
    }
    clearBackStack()
}
