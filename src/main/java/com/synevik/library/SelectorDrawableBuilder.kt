/*
 * Builds a StateListDrawable from up to four drawables set through chained setters, each of which
 * returns the builder. Each build call creates a new drawable and adds the optional states before
 * the wildcard normal state. Optional drawables left null are simply omitted.
 */
package com.synevik.library

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class SelectorDrawableBuilder() {
    private var normalDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)
    private var pressedDrawable: Drawable? = null
    private var disabledDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null

    private fun applyStates(drawable: StateListDrawable){
        // StateListDrawable uses the first state that matches, in insertion order, so a view that
        // is both pressed and selected shows the pressed drawable.
        pressedDrawable?.also { drawable.addState(intArrayOf(android.R.attr.state_pressed), it) }
        // A negative attribute matches when that state is absent, here when the view is not
        // enabled.
        disabledDrawable?.also { drawable.addState(intArrayOf(-android.R.attr.state_enabled), it) }
        selectedDrawable?.also { drawable.addState(intArrayOf(android.R.attr.state_selected), it) }
        // Added last because the wildcard matches every state, so added earlier it would hide all
        // the others.
        drawable.addState(StateSet.WILD_CARD, normalDrawable)
    }

    fun build(): StateListDrawable {
        val drawable = StateListDrawable()
        applyStates(drawable)
        return drawable
    }

    fun setDisabledDrawable(disabledDrawable: Drawable?): SelectorDrawableBuilder {
        this.disabledDrawable = disabledDrawable
        return this
    }

    fun setNormalDrawable(normal: Drawable): SelectorDrawableBuilder {
        this.normalDrawable = normal
        return this
    }

    fun setPressedDrawable(pressedDrawable: Drawable?): SelectorDrawableBuilder {
        this.pressedDrawable = pressedDrawable
        return this
    }

    fun setSelectedDrawable(selectedDrawable: Drawable?): SelectorDrawableBuilder {
        this.selectedDrawable = selectedDrawable
        return this
    }

}
