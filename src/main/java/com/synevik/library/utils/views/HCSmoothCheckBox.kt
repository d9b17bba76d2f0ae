package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * The round check mark on a chosen row of the file picker: a filled disc while checked.
 */
class HCSmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: HCSmoothCheckBox, isChecked: Boolean)
    }

    private var checked = false
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1E88E5") }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    /**
     * The Checkable form never asks for animation.
     */
    override fun setChecked(checked: Boolean) = setChecked(checked, false)

    /** Changes the state and tells the listener; [animate] asks for the change to be animated. */
    fun setChecked(checked: Boolean, animate: Boolean) {
        // Setting the same state is a no-op, so the listener hears only real changes, and a
        // listener that sets the same state again does not recurse.
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() = setChecked(!checked)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An unchecked box draws nothing. The disc spans the shorter side, so it stays round in a
        // non-square view.
        if (checked) canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
