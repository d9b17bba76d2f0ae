/*
 * Builds a FlippedDrawable from the base builder's drawable, using the configured size, which
 * defaults to 0.
 */
package com.synevik.library

import android.graphics.drawable.Drawable

class DrawableBuilder : BaseBuilder<DrawableBuilder>() {

    private var size = 0

    fun setSize(size: Int) = apply { this.size = size }

    override fun build(): Drawable = FlippedDrawable(getDrawable()!!, size)

}
