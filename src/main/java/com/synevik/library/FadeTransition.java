package com.synevik.library;

import androidx.transition.Fade;

/**
 * Fades views in (1) or out (2): androidx's Fade.
 */
public class FadeTransition extends Fade {
    /**
     * fadingMode is passed to Fade unchanged: Fade.IN is 1 and Fade.OUT is 2.
     */
    public FadeTransition(int fadingMode) {
        super(fadingMode);
    }
}
