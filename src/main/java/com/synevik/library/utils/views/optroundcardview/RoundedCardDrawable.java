/*
 * Draws a card background whose four corners can each be rounded or square, on top of
 * RoundRectDrawable's rounded-rectangle fill. Each corner has a boolean field. When the field is
 * true, draw paints a solid square over that corner of the inherited round rect and createPath
 * runs straight into the corner point. When it is false, the corner keeps its arc. createPath also
 * feeds getOutline, so view clipping and the shadow follow the same per-corner shape as the
 * drawing.
 */
package com.synevik.library.utils.views.optroundcardview;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;

@TargetApi(21)
public class RoundedCardDrawable extends RoundRectDrawable {
    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomLeft = false;
    private boolean roundBottomRight = false;

    public RoundedCardDrawable(int backgroundColor, float radius, int cornerViewsFlags) {
        super(backgroundColor, radius);
        // a cleared flag bit makes that corner square
        this.roundTopLeft = (cornerViewsFlags & 1) == 0;
        this.roundTopRight = (cornerViewsFlags & 2) == 0;
        this.roundBottomLeft = (cornerViewsFlags & 4) == 0;
        this.roundBottomRight = (cornerViewsFlags & 8) == 0;
    }

    protected Path createPath() {
        Path path = new Path();
        // The path starts halfway down the left edge and runs clockwise: up to the top-left
        // corner, across the top, down the right side, then back along the bottom. Each corner is
        // either a straight line into the corner point or a 90-degree arc in a box twice the
        // radius wide.
        path.moveTo(this.bounds.left, (this.bounds.top + this.bounds.bottom) / 2.0f);
        path.lineTo(this.bounds.left, this.bounds.top + this.radius);
        if (this.roundTopLeft) {
            path.lineTo(this.bounds.left, this.bounds.top);
        } else {
            // Arc angles start at the right and sweep clockwise, so starting at 180 begins on the
            // left side of the box and a 90-degree sweep ends at its top.
            path.arcTo(new RectF(this.bounds.left, this.bounds.top, this.bounds.left + (this.radius * 2.0f), this.bounds.top + (this.radius * 2.0f)), 180.0f, 90.0f);
        }
        path.lineTo(this.bounds.right - this.radius, this.bounds.top);
        if (this.roundTopRight) {
            path.lineTo(this.bounds.right, this.bounds.top);
        } else {
            path.arcTo(new RectF(this.bounds.right - (this.radius * 2.0f), this.bounds.top, this.bounds.right, this.bounds.top + (this.radius * 2.0f)), 270.0f, 90.0f);
        }
        path.lineTo(this.bounds.right, this.bounds.bottom - this.radius);
        if (this.roundBottomRight) {
            path.lineTo(this.bounds.right, this.bounds.bottom);
        } else {
            path.arcTo(new RectF(this.bounds.right - (this.radius * 2.0f), this.bounds.bottom - (this.radius * 2.0f), this.bounds.right, this.bounds.bottom), 0.0f, 90.0f);
        }
        path.lineTo(this.bounds.left + this.radius, this.bounds.bottom);
        if (this.roundBottomLeft) {
            path.lineTo(this.bounds.left, this.bounds.bottom);
        } else {
            path.arcTo(new RectF(this.bounds.left, this.bounds.bottom - (this.radius * 2.0f), this.bounds.left + (this.radius * 2.0f), this.bounds.bottom), 90.0f, 90.0f);
        }
        path.close();
        return path;
    }

    private RectF getTopLeftRect() {
        RectF rectF = new RectF();
        rectF.left = this.bounds.left;
        rectF.top = this.bounds.top;
        // A box twice the radius wide: bounds left 0, top 0 and radius 10 give 0,0 to 20,20, which
        // exactly covers the inherited corner arc.
        rectF.right = this.bounds.left + (this.radius * 2.0f);
        rectF.bottom = this.bounds.top + (this.radius * 2.0f);
        return rectF;
    }

    private RectF getTopRightRect() {
        RectF rectF = new RectF();
        rectF.left = this.bounds.right - (this.radius * 2.0f);
        rectF.top = this.bounds.top;
        rectF.right = this.bounds.right;
        rectF.bottom = this.bounds.top + (this.radius * 2.0f);
        return rectF;
    }

    private RectF getBottomRightRect() {
        RectF rectF = new RectF();
        rectF.left = this.bounds.right - (this.radius * 2.0f);
        rectF.top = this.bounds.bottom - (this.radius * 2.0f);
        rectF.right = this.bounds.right;
        rectF.bottom = this.bounds.bottom;
        return rectF;
    }

    private RectF getBottomLeftRect() {
        RectF rectF = new RectF();
        rectF.left = this.bounds.left;
        rectF.top = this.bounds.bottom - (this.radius * 2.0f);
        rectF.right = this.bounds.left + (this.radius * 2.0f);
        rectF.bottom = this.bounds.bottom;
        return rectF;
    }

    @Override // com.synevik.library.utils.views.optroundcardview.RoundRectDrawable
    public void setRadius(float radius) {
        super.setRadius(radius);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.RoundRectDrawable
    public void setColor(int color) {
        super.setColor(color);
    }

    @Override // com.synevik.library.utils.views.optroundcardview.RoundRectDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The inherited rounded rectangle is drawn first, and each square painted with the same
        // paint then fills in the curve for its corner.
        super.draw(canvas);
        if (this.roundTopLeft) {
            canvas.drawRect(getTopLeftRect(), this.paint);
        }
        if (this.roundTopRight) {
            canvas.drawRect(getTopRightRect(), this.paint);
        }
        if (this.roundBottomRight) {
            canvas.drawRect(getBottomRightRect(), this.paint);
        }
        if (this.roundBottomLeft) {
            canvas.drawRect(getBottomLeftRect(), this.paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void getOutline(Outline outline) {
        // A non-convex path cannot be an outline shape, so the inherited rounded outline is used
        // instead. The path is built twice, once for the test and once for the outline.
        if (createPath().isConvex()) {
            outline.setConvexPath(createPath());
        } else {
            super.getOutline(outline);
        }
    }

    public void setCornerFlags(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // Each argument is stored inverted, so passing true leaves that corner's arc and passing
        // false squares it. invalidateSelf then asks the owning view to redraw.
        this.roundTopLeft = !topLeft;
        this.roundTopRight = !topRight;
        this.roundBottomLeft = !bottomLeft;
        this.roundBottomRight = !bottomRight;
        invalidateSelf();
    }
}
