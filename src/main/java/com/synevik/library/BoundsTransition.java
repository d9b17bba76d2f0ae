package com.synevik.library;

import androidx.transition.ChangeBounds;

/**
 * Animates changes of view bounds: androidx's ChangeBounds.
 */
public class BoundsTransition extends ChangeBounds {
}
