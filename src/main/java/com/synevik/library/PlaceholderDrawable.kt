/*
 * Draws a square avatar of size pixels. It first fills a circle in backgroundColor, then draws
 * placeholderIcon over the whole square, or the CustomIcon text centred in the circle when the
 * icon is null. Callers set size, the colours and the icon fields before drawing; customIcon
 * changes the text style in place.
 */
package com.synevik.library

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A round avatar placeholder of [size] pixels: a disc in [backgroundColor] with the user's icon
 * in it, or the icon text (initials) when there is no icon.
 */
open class PlaceholderDrawable : Drawable() {

    enum class PlaceholderIconType { PLACEHOLDER }

    class CustomIcon {
        var textSize: Float = 0f
        var iconText: String = ""
        var textColor: Int = Color.WHITE
        var typeface: Typeface? = null
    }

    var size: Int = 0
    var placeholderIcon: Drawable? = null
    var backgroundColor: Int = Color.GRAY
    var placeholderIconType: PlaceholderIconType = PlaceholderIconType.PLACEHOLDER
    private val icon = CustomIcon()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun customIcon(block: CustomIcon.() -> kotlin.Unit) {
        icon.block()
    }

    override fun draw(canvas: Canvas) {
        // The circle is centred at (size/2, size/2) with radius size/2, so it touches all four
        // edges; size 100 gives centre 50,50 and radius 50, and size 0 draws nothing visible.
        val half = size / 2f
        paint.color = backgroundColor
        canvas.drawCircle(half, half, half, paint)
        val userIcon = placeholderIcon
        if (userIcon != null) {
            // The icon is stretched over the full square rather than inset in the circle, so the
            // icon's own transparency decides how much of the disc shows.
            userIcon.setBounds(0, 0, size, size)
            userIcon.draw(canvas)
            return
        }
        // The one paint is reused, so the text colour set here is replaced by backgroundColor at
        // the start of the next draw.
        paint.color = icon.textColor
        paint.textSize = icon.textSize
        paint.typeface = icon.typeface
        paint.textAlign = Paint.Align.CENTER
        // Subtracting half of descent+ascent moves the baseline so the text's vertical middle sits
        // on the centre; ascent is negative, so ascent -30 and descent 8 put the baseline at half
        // + 11.
        canvas.drawText(icon.iconText, half, half - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        // Alpha and colour filter go to the shared paint, so they affect the circle and the text
        // but not placeholderIcon, which draws with its own state.
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners outside the circle are never painted.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
