/*
 * Provides a FrameLayout card whose rounded background, elevation and shadow padding are managed
 * by a shared static CardViewImpl, here a CardViewApi21Impl. The constructors read styled
 * attributes, derive the background color, elevation limits and corner bit flags, and hand them to
 * the implementation, which installs the drawable and calls back into setShadowPadding. The view
 * keeps its own content padding and its compat-padding and corner-overlap flags, which the
 * implementation reads through the CardViewDelegate getters. The radius, color and elevation
 * setters forward to the implementation, while the corner helpers change the drawable directly.
 */
package com.synevik.library.utils.views.optroundcardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.synevik.library.CardViewAttrs;
import com.synevik.library.Defaults;
import com.synevik.library.ThemeRes;

public class HcOptRoundCardView extends FrameLayout implements CardViewDelegate {
    private static final int[] THEME_ATTRS;
    /**
     * This initializer runs before the static block below, so IMPL is already set when initStatic
     * is called.
     */
    private static final CardViewImpl IMPL = new CardViewApi21Impl();
    private static final boolean USE_LOLLIPOP_IMPL = true;
    private final Rect contentPadding;
    private boolean preventCornerOverlap;
    private final Rect shadowBounds;
    private boolean useCompatPadding;

    static {
        IMPL.initStatic();
        // A single-entry attribute list; index 0 is read as the theme background color when the
        // card has no color of its own.
        THEME_ATTRS = new int[]{android.R.attr.colorBackground};
    }

    public HcOptRoundCardView(Context context) {
        super(context);
        // Both rects must exist before initialize, because the implementation calls
        // setShadowPadding during it, which writes shadowBounds and reads contentPadding.
        this.contentPadding = new Rect();
        this.shadowBounds = new Rect();
        initialize(context, null, 0);
    }

    public HcOptRoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contentPadding = new Rect();
        this.shadowBounds = new Rect();
        initialize(context, attrs, 0);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CardViewAttrs.OptRoundCardView, defStyleAttr, ThemeRes.DefaultCardView);
        ColorStateList backgroundColor;
        if (typedArray.hasValue(CardViewAttrs.backgroundColor)) {
            backgroundColor = typedArray.getColorStateList(CardViewAttrs.backgroundColor);
        } else {
            // pick a light or dark card color depending on the theme background brightness
            TypedArray themeAttrs = getContext().obtainStyledAttributes(THEME_ATTRS);
            // Defaults to 0 when the theme has no background color, and a value of 0 then selects
            // the dark card color.
            int baseColor = themeAttrs.getColor(0, 0);
            themeAttrs.recycle();
            float[] hsv = new float[3];
            Color.colorToHSV(baseColor, hsv);
            // An HSV value above 0.5 picks the light color: a white theme background (value 1.0)
            // gives the light card, and black (0.0) gives the dark one.
            backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f ? getResources().getColor(Defaults.lightCardBackground) : getResources().getColor(Defaults.darkCardBackground));
        }
        float radius = typedArray.getDimension(CardViewAttrs.cornerRadius, 0.0f);
        float elevation = typedArray.getDimension(CardViewAttrs.cardElevation, 0.0f);
        float maxElevation = typedArray.getDimension(CardViewAttrs.maxCardElevation, 0.0f);
        this.useCompatPadding = typedArray.getBoolean(CardViewAttrs.useCompatPadding, false);
        this.preventCornerOverlap = typedArray.getBoolean(CardViewAttrs.preventCornerOverlap, true);
        // Each side falls back to the shared contentPadding value. For example, contentPadding 8dp
        // with only contentPaddingTop 16dp gives left, top, right and bottom of 8, 16, 8 and 8 dp,
        // read as pixels.
        int defaultPadding = typedArray.getDimensionPixelSize(CardViewAttrs.contentPadding, 0);
        this.contentPadding.left = typedArray.getDimensionPixelSize(CardViewAttrs.contentPaddingLeft, defaultPadding);
        this.contentPadding.top = typedArray.getDimensionPixelSize(CardViewAttrs.contentPaddingTop, defaultPadding);
        this.contentPadding.right = typedArray.getDimensionPixelSize(CardViewAttrs.contentPaddingRight, defaultPadding);
        this.contentPadding.bottom = typedArray.getDimensionPixelSize(CardViewAttrs.contentPaddingBottom, defaultPadding);
        // The maximum elevation is raised to at least the resting elevation, so elevation 8 with
        // max 4 becomes max 8.
        if (elevation > maxElevation) {
            maxElevation = elevation;
        }
        // Each corner attribute sets one bit: 1 top-left, 2 top-right, 4 bottom-left, 8
        // bottom-right. All default to true, giving 15, and setting only cornerTopRight to false
        // gives 13. The drawable keeps an arc for each corner whose bit is set.
        int cornerViewsFlags = 0 + (typedArray.getBoolean(CardViewAttrs.cornerTopLeft, true) ? 1 : 0) + (typedArray.getBoolean(CardViewAttrs.cornerTopRight, true) ? 2 : 0) + (typedArray.getBoolean(CardViewAttrs.cornerBottomLeft, true) ? 4 : 0) + (typedArray.getBoolean(CardViewAttrs.cornerBottomRight, true) ? 8 : 0);
        // Same bit layout for the truncated attributes, passed on to the implementation.
        int truncatedFlags = 0 + (typedArray.getBoolean(CardViewAttrs.truncatedTopLeft, true) ? 1 : 0) + (typedArray.getBoolean(CardViewAttrs.truncatedTopRight, true) ? 2 : 0) + (typedArray.getBoolean(CardViewAttrs.truncatedBottomLeft, true) ? 4 : 0) + (typedArray.getBoolean(CardViewAttrs.truncatedBottomRight, true) ? 8 : 0);
        // Recycled before IMPL.initialize, which receives only plain values and not the array.
        typedArray.recycle();
        // Only the state list's default color is passed on, so per-state colors from the attribute
        // are not used.
        IMPL.initialize(this, context, backgroundColor.getDefaultColor(), radius, elevation, maxElevation, cornerViewsFlags, truncatedFlags);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewDelegate
    public void setShadowPadding(int left, int top, int right, int bottom) {
        this.shadowBounds.set(left, top, right, bottom);
        // The applied padding is the shadow inset plus the content padding on each side, so a
        // shadow of 4 and content of 8 gives 12. This goes through super.setPadding because the
        // overrides below ignore direct calls.
        super.setPadding(left + this.contentPadding.left, top + this.contentPadding.top, right + this.contentPadding.right, bottom + this.contentPadding.bottom);
    }

    public void roundAllCorners() {
        // Each corner helper forwards a fixed pattern to RoundedCardDrawable.setCornerFlags, which
        // stores the inverse of every argument; see that method for which value keeps a corner's
        // arc.
        setCornerFlags(false, false, false, false);
    }

    public void setCornerFlags(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        // USE_LOLLIPOP_IMPL is a constant true, so the background is cast to RoundedCardDrawable,
        // the type that CardViewApi21Impl installs.
        if (USE_LOLLIPOP_IMPL) {
            ((RoundedCardDrawable) getBackground()).setCornerFlags(squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight);
        } else {
            ((LegacyRoundedCardDrawable) getBackground()).setCornerFlags(squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight);
        }
    }

    public void roundTopCorners() {
        setCornerFlags(false, false, true, true);
    }

    public void clearCorners() {
        setCornerFlags(true, true, true, true);
    }

    public void roundBottomCorners() {
        setCornerFlags(true, true, false, false);
    }

    public float getCardElevation() {
        return IMPL.getElevation2(this);
    }

    public int getContentPaddingBottom() {
        return this.contentPadding.bottom;
    }

    public int getContentPaddingLeft() {
        return this.contentPadding.left;
    }

    public int getContentPaddingRight() {
        return this.contentPadding.right;
    }

    public int getContentPaddingTop() {
        return this.contentPadding.top;
    }

    public float getMaxCardElevation() {
        return IMPL.getMaxElevation(this);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewDelegate
    public boolean getPreventCornerOverlap() {
        return this.preventCornerOverlap;
    }

    public float getRadius() {
        return IMPL.getRadius(this);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.CardViewDelegate
    public boolean getUseCompatPadding() {
        return this.useCompatPadding;
    }

    @Override // android.widget.FrameLayout, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The minimum-size clamp is skipped for CardViewApi21Impl. For any other implementation,
        // an AT_MOST or EXACTLY size is raised to the rounded-up minimum with its mode kept, so a
        // minimum of 24.4 turns a 20-pixel spec into 25.
        if (!(IMPL instanceof CardViewApi21Impl)) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max((int) Math.ceil(IMPL.getMinWidth(this)), MeasureSpec.getSize(widthMeasureSpec)), widthMode);
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max((int) Math.ceil(IMPL.getMinHeight(this)), MeasureSpec.getSize(heightMeasureSpec)), heightMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCardBackgroundColor(int color) {
        IMPL.setBackgroundColor(this, color);
    }

    public void setCardElevation(float elevation) {
        IMPL.setElevation2(this, elevation);
    }

    public void setMaxCardElevation(float maxElevation) {
        // The maximum elevation is stored as the drawable's shadow size, and storing it also
        // recomputes the padding.
        IMPL.setShadowSize(this, maxElevation);
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        // Only an actual change calls the implementation, which recomputes the shadow padding with
        // the new flag.
        if (preventCornerOverlap != this.preventCornerOverlap) {
            this.preventCornerOverlap = preventCornerOverlap;
            IMPL.onPreventCornerOverlapChanged(this);
        }
    }

    public void setRadius(float radius) {
        IMPL.setRadius(this, radius);
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        if (this.useCompatPadding != useCompatPadding) {
            this.useCompatPadding = useCompatPadding;
            // As with corner overlap, the padding is recomputed only when the value actually
            // changes.
            IMPL.onCompatPaddingChanged(this);
        }
    }

    /**
     * Left empty so that padding set through this method cannot replace the computed
     * shadow-plus-content padding.
     */
    @Override // android.view.View
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    /**
     * Left empty for the same reason; setShadowPadding calls super.setPadding directly to apply
     * padding.
     */
    @Override // android.view.View
    public void setPadding(int left, int top, int right, int bottom) {
    }
}
