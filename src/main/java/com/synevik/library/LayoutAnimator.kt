package com.synevik.library

import android.transition.TransitionManager
import android.view.ViewGroup

/** Animates the layout changes made next inside the view group. */
object LayoutAnimator {
    /**
     * Call this before changing the children: the transition animates the changes made after it.
     */
    fun animateChanges(root: ViewGroup) = TransitionManager.beginDelayedTransition(root)
}
