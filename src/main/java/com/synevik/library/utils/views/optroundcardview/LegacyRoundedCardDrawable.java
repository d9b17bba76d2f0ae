package com.synevik.library.utils.views.optroundcardview;

/**
 * The card background HcOptRoundCardView would use below API 21; it draws like RoundedCardDrawable.
 */
public class LegacyRoundedCardDrawable extends RoundedCardDrawable {
    public LegacyRoundedCardDrawable(int backgroundColor, float radius, int cornerViewsFlags) {
        // Every argument passes straight on, and the class adds no behaviour of its own.
        super(backgroundColor, radius, cornerViewsFlags);
    }
}
