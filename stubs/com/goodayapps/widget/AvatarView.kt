// Stand-in for AvatarView (com.goodayapps.widget, not served): a round image view that shows its image, or, when it
// has none, its placeholder text (the initials) in the text colour and typeface on a circle of the placeholder colour;
// with the volumetric type PLACEHOLDER the circle gets a light top-left shading.
package com.goodayapps.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.synevik.library.AvatarStyle

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val clip = Path()
    private var placeholderText: String? = null
    private var volumetricType = AvatarStyle.VolumetricType.NONE

    /** Forgets the image and the placeholder text. */
    fun clear() {
        setImageDrawable(null)
        placeholderText = null
        invalidate()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setBackgroundPlaceholderColor(color: Int) {
        circlePaint.color = color
        invalidate()
    }

    fun setPlaceholderText(text: String?) {
        placeholderText = text
        invalidate()
    }

    fun setVolumetricType(type: AvatarStyle.VolumetricType) {
        volumetricType = type
        invalidate()
    }

    fun setTextTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        if (drawable != null) {
            clip.reset()
            clip.addCircle(cx, cy, radius, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(clip)
            super.onDraw(canvas)
            canvas.restore()
            return
        }
        canvas.drawCircle(cx, cy, radius, circlePaint)
        if (volumetricType == AvatarStyle.VolumetricType.PLACEHOLDER && radius > 0) {
            shadePaint.shader =
                RadialGradient(cx - radius / 2, cy - radius / 2, radius * 1.5f, 0x40FFFFFF, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawCircle(cx, cy, radius, shadePaint)
        }
        val text = placeholderText ?: return
        textPaint.textSize = radius * 0.8f
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
