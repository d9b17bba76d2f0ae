/*
 * Declares the operations a card view delegates to its styling backend: one-time static setup,
 * initialization from resolved attributes, and reading or changing radius, color, elevation and
 * shadow size. Each method takes the CardViewDelegate whose background it works on.
 */
package com.synevik.library.utils.views.optroundcardview;

import android.content.Context;

interface CardViewImpl {
    float getElevation2(CardViewDelegate cardView);

    float getMaxElevation(CardViewDelegate cardView);

    float getMinHeight(CardViewDelegate cardView);

    float getMinWidth(CardViewDelegate cardView);

    float getRadius(CardViewDelegate cardView);

    void initStatic();

    void initialize(CardViewDelegate cardView, Context context, int backgroundColor, float radius, float elevation, float maxElevation, int cornerViewsFlags, int truncatedFlags);

    void onCompatPaddingChanged(CardViewDelegate cardView);

    void onPreventCornerOverlapChanged(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, int color);

    void setElevation2(CardViewDelegate cardView, float elevation);

    void setRadius(CardViewDelegate cardView, float radius);

    void setShadowSize(CardViewDelegate cardView, float size);
}
