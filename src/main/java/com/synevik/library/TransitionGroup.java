package com.synevik.library;

import androidx.transition.TransitionSet;

/**
 * A group of transitions run together or in order: androidx's TransitionSet.
 */
public class TransitionGroup extends TransitionSet {
}
