/*
 * A flag per corner and a 12 dp radius feed a path that is rebuilt from the current size on every
 * dispatchDraw and clips the children, so setCorners and resizing take effect on the next frame.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that clips its content to a rectangle whose chosen corners are rounded.
 */
class HCRoundCornerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val radius = 12 * resources.displayMetrics.density
    private val corners = BooleanArray(4) { true }
    private val path = Path()

    init {
        setWillNotDraw(false)
    }

    /** Which corners are rounded, clockwise from the top left. */
    fun setCorners(topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean) {
        corners[0] = topLeft
        corners[1] = topRight
        corners[2] = bottomRight
        corners[3] = bottomLeft
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Holds an x and a y radius per corner, in setCorners order, and it / 2 picks the corner:
        // (true, true, false, false) gives r,r,r,r,0,0,0,0 and rounds only the top.
        val radii = FloatArray(8) { if (corners[it / 2]) radius else 0f }
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        // Saving first keeps the clip to the children's drawing.
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
