package com.synevik.library.utils.views.optroundcardview;

import android.graphics.drawable.Drawable;

/**
 * What a CardViewImpl needs of the card it draws: its background and its padding flags.
 */
interface CardViewDelegate {
    /**
     * The interface is package-private, so only classes in this package can implement it.
     */
    void setBackgroundDrawable(Drawable drawable);

    Drawable getBackground();

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);
}
