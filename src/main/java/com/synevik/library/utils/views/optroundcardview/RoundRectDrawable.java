/*
 * Keeps a RectF of where the shape is drawn. onBoundsChange and each setter that can move the
 * shape recompute it through updateBounds. Both draw and getOutline read it, so the shadow outline
 * follows the same inset shape that is painted. Until setPadding turns insetting on, the shape
 * fills the drawable's bounds.
 */
package com.synevik.library.utils.views.optroundcardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle in one colour. With compat padding, its bounds are inset by the shadow
 * padding that RoundRectHelper computes, so the view's elevation shadow has room around it.
 */
public class RoundRectDrawable extends Drawable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    protected final RectF bounds = new RectF();
    protected float radius;
    private float padding;
    private boolean insetForPadding = false;
    /**
     * Both flags are read only in updateBounds, and insetForRadius matters only while
     * insetForPadding is true.
     */
    private boolean insetForRadius = true;

    public RoundRectDrawable(int backgroundColor, float radius) {
        this.radius = radius;
        paint.setColor(backgroundColor);
    }

    void setPadding(float padding, boolean insetForPadding, boolean insetForRadius) {
        // Unchanged values return early, with no bounds work and no redraw.
        if (padding == this.padding && this.insetForPadding == insetForPadding
                && this.insetForRadius == insetForRadius) {
            return;
        }
        this.padding = padding;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        updateBounds(getBounds());
        invalidateSelf();
    }

    float getPadding() {
        return padding;
    }

    public void setRadius(float radius) {
        if (radius == this.radius) {
            return;
        }
        this.radius = radius;
        updateBounds(getBounds());
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    private void updateBounds(Rect outer) {
        bounds.set(outer.left, outer.top, outer.right, outer.bottom);
        if (insetForPadding) {
            // With padding 4, radius 8 and insetForRadius, h = 4 + 0.293 × 8 ≈ 6.34 and v = 4 ×
            // 1.5 + 2.34 ≈ 8.34, so the shape leaves more room above and below than at the sides.
            float h = RoundRectHelper.calculateHorizontalPadding(padding, radius, insetForRadius);
            float v = RoundRectHelper.calculateVerticalPadding(padding, radius, insetForRadius);
            bounds.inset(h, v);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        // The int casts truncate the float bounds, so the outline can sit up to a pixel inside the
        // painted shape.
        outline.setRoundRect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom, radius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint colour is.
        return PixelFormat.TRANSLUCENT;
    }
}
