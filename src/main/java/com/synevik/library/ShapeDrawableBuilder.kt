package com.synevik.library

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a plain shape such as the tabs' unread badge: filled with the badge colour inside a
 * border of the given width and colour.
 */
class ShapeDrawableBuilder {

    /**
     * Rectangle unless oval() is called; colours default to 0, which is fully transparent in ARGB.
     */
    private var shape = GradientDrawable.RECTANGLE
    private var borderWidth = 0
    private var borderColor = 0
    private var badgeColor = 0

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun borderWidth(width: Int) = apply { borderWidth = width }

    fun borderColor(color: Int) = apply { borderColor = color }

    fun badgeColor(color: Int) = apply { badgeColor = color }

    fun build(): Drawable = GradientDrawable().also {
        it.shape = shape
        it.setColor(badgeColor)
        // The stroke width is in pixels and is drawn along the edge of the fill.
        it.setStroke(borderWidth, borderColor)
    }
}
