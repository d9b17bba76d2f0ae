/*
 * Builds a transition group of a fade, a bounds transition and another fade, with ordering set to
 * 1.
 */
package com.synevik.library;

public class SequentialFadeTransition extends TransitionGroup {

    public SequentialFadeTransition() {
        setUpTransitions();
    }

    private void setUpTransitions() {
        setOrdering(1);
        addTransition(new FadeTransition(2)).addTransition(new BoundsTransition()).addTransition(new FadeTransition(1));
    }
}
