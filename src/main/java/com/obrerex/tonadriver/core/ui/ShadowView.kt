/*
 * Sets a vertical gradient shadow as the view's background. Two attributes give the direction, as
 * a vertical gravity defaulting to TOP, and an exponent, defaulting to 1, that shapes how alpha
 * ramps across eight colour stops. The gradient is rebuilt at the drawable's size through a shader
 * factory, so it always spans the full height.
 */
package com.obrerex.tonadriver.core.ui

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.obrerex.tonadriver.R
import kotlin.math.pow

class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, defStyleAttr, 0)

        val direction: Int
        val exponent: Int
        try {
            direction = typedArray.getInt(0, Gravity.TOP)
            exponent = typedArray.getInt(1, 1)
        } finally {
            typedArray.recycle()
        }

        background = createShadowDrawable(direction, exponent)
    }

    private fun createShadowDrawable(direction: Int, exponent: Int): Drawable {
        val shapeDrawable = PaintDrawable()
        shapeDrawable.shape = RectShape()

        val color = 0x44000000

        // Stop i uses x = i / 7 raised to the exponent; with exponent 2, stop 0 gets alpha factor
        // 0, stop 3 gets 9/49 (about 0.18) and stop 7 gets 1, the full base alpha.
        val alphas = IntArray(SHADOW_STEPS)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val alpha = Color.alpha(color)
        var i = 0
        while (i < SHADOW_STEPS) {
            val x = i * 1.0f / (SHADOW_STEPS - 1)
            val alphaFactor = clampFraction(x.toDouble().pow(exponent).toFloat())
            alphas[i] = Color.argb((alpha * alphaFactor).toInt(), r, g, b)
            i++
        }

        // For TOP the gradient runs from the bottom edge, with the first stop, up to the top, so
        // the strongest stop lies at the top; BOTTOM reverses this, and any other gravity makes
        // start and end both 0.
        val shaderStart = when (direction and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 1.0f
            Gravity.BOTTOM -> 0.0f
            else -> 0.0f
        }

        val shaderEnd = when (direction and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0.0f
            Gravity.BOTTOM -> 1.0f
            else -> 0.0f
        }

        shapeDrawable.setShaderFactory(object : ShapeDrawable.ShaderFactory() {
            // Called with the drawable's bounds, so the gradient end points scale with the current
            // height.
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f,
                    height * shaderStart,
                    0f,
                    height * shaderEnd,
                    alphas,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        })

        return shapeDrawable
    }

    private fun clampFraction(fraction: Float): Float {
        // Limits the value to the range 0 to 1; for example 1.2 becomes 1 and -0.5 becomes 0.
        return 0F.coerceAtLeast(1F.coerceAtMost(fraction))
    }

    companion object {
        /**
         * Number of colour stops; the loop divides by one less than this, so it has to stay at
         * least 2.
         */
        private const val SHADOW_STEPS = 8
    }
}
