/*
 * Implements card styling for views that use platform elevation and outlines. The background is a
 * RoundedCardDrawable that stores the radius, the color and a padding value that serves as the
 * maximum elevation, and the view clips its content to that drawable's outline. Every getter and
 * setter that touches the drawable casts the view's background to RoundRectDrawable, so initialize
 * must install the drawable first. Changes to shadow size, compat padding or corner overlap all
 * end in updatePadding, which pushes the shadow insets back to the view through setShadowPadding.
 */
package com.synevik.library.utils.views.optroundcardview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;

@TargetApi(21)
class CardViewApi21Impl implements CardViewImpl {
    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void initStatic() {
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void initialize(CardViewDelegate cardView, Context context, int backgroundColor, float radius, float elevation, float maxElevation, int cornerViewsFlags, int truncatedFlags) {
        // truncatedFlags is not used by this implementation
        RoundedCardDrawable background = new RoundedCardDrawable(backgroundColor, radius, cornerViewsFlags);
        cardView.setBackgroundDrawable(background);
        View view = (View) cardView;
        // Clipping to the outline makes child views follow the shape returned by the drawable's
        // getOutline.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // Called last, after the background is set, because setShadowSize reads the background and
        // recomputes the view's padding.
        setShadowSize(cardView, maxElevation);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void setRadius(CardViewDelegate cardView, float radius) {
        ((RoundRectDrawable) cardView.getBackground()).setRadius(radius);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public float getRadius(CardViewDelegate cardView) {
        return ((RoundRectDrawable) cardView.getBackground()).getRadius();
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void setShadowSize(CardViewDelegate cardView, float size) {
        ((RoundRectDrawable) cardView.getBackground()).setPadding(size, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        // Padding must be refreshed after the drawable stores the new size, since updatePadding
        // reads it back through getMaxElevation.
        updatePadding(cardView);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void setBackgroundColor(CardViewDelegate cardView, int color) {
        ((RoundRectDrawable) cardView.getBackground()).setColor(color);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public float getMinWidth(CardViewDelegate cardView) {
        // Example: a radius of 12 gives a minimum width of 24.
        return getRadius(cardView) * 2.0f;
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public float getMinHeight(CardViewDelegate cardView) {
        return getRadius(cardView) * 2.0f;
    }

    public void updatePadding(CardViewDelegate cardView) {
        // Without compat padding the shadow insets are zero, so the view's padding is just its
        // content padding.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float elevation = getMaxElevation(cardView);
        float radius = getRadius(cardView);
        // Fractional results are rounded up, so 3.2 becomes 4 pixels and the inset is never
        // smaller than the computed value.
        int hPadding = (int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
        // Re-applies the stored maximum elevation so that the drawable padding and the view
        // padding are recomputed with the new flag.
        setShadowSize(cardView, getMaxElevation(cardView));
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        setShadowSize(cardView, getMaxElevation(cardView));
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public void setElevation2(CardViewDelegate cardView, float elevation) {
        ((View) cardView).setElevation(elevation);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public float getElevation2(CardViewDelegate cardView) {
        return ((View) cardView).getElevation();
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewImpl
    public float getMaxElevation(CardViewDelegate cardView) {
        // The maximum elevation is not stored separately; it is the padding that setShadowSize
        // stored in the drawable.
        return ((RoundRectDrawable) cardView.getBackground()).getPadding();
    }
}
