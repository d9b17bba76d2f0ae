/*
 * Draws a filled circle centred in the view, with a blurred shadow of the same colour around it as
 * a halo. The colour comes from the first CircleWithHalo styleable attribute, falling back to a
 * resource colour, and setColor replaces it and redraws.
 */
package com.obrerex.tonadriver.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.synevik.library.getColorCompat
import com.synevik.library.toPixels
import com.obrerex.tonadriver.R

class CircleWithHalo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()

    init {
        initAttributes(context, attrs, defStyleAttr)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var color = context.getColorCompat(R.color.FF66CE70)
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CircleWithHalo, defStyleAttr, 0)
            // Index 0 is the first attribute of the CircleWithHalo styleable.
            color = typedArray.getColor(0, color)
            typedArray.recycle()
        }

        paint.color = color
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The shadow takes the current paint colour with no offset, so it follows setColor on the
        // next draw.
        paint.setShadowLayer(24f, 0f, 0f, paint.color)

        val centerX = width / 2f
        val centerY = height / 2f
        // The radius comes from width only; for a width of 100 it is 50, and the circle is drawn
        // at 50 minus toPixels(12).
        val radius = width / 2f
        canvas.drawCircle(centerX, centerY, radius - context.toPixels(12), paint)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
