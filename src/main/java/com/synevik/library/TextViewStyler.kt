/*
 * Helpers for styled text: an icon-prefixed spannable, a themed text setter built on EmojiText,
 * and a human-readable byte size formatter.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * The leading "*" is a placeholder that the icon span replaces over index 0 to 1. The icon is
 * sized square to the paint's ascent-to-bottom height and tinted with SRC_IN. If the drawable
 * can't be loaded, the plain "* text" is returned.
 */
fun Context.buildIconText(iconRes: Int, tintColor: Int, text: String, textSize: Float): SpannableString {
    val textPaint = Paint().apply {
        this.textSize = textSize
    }
    val fm = textPaint.fontMetricsInt
    val iconText = SpannableString("* $text")
    val iconDrawable = ResourcesCompat.getDrawable(resources, iconRes, null)
    if (iconDrawable != null) {
        val imageSize = fm.bottom - fm.ascent
        iconDrawable.setBounds(0, fm.ascent, imageSize, fm.bottom)
        iconDrawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        iconText.setSpan(ImageSpan(iconDrawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return iconText
}

internal fun Context.createTextStyler(
    theme: TextStyle,
    text: String
) = EmojiText(this, theme, text)

/**
 * The exponent is the integer logarithm of bytes in the unit base, and it selects the prefix
 * letter. For example, 1,500,000 with si gives exp 2, prefix M and "1.5 MB"; 1536 with si false
 * gives exp 1 and "1.5 KiB". Values below the unit print as plain bytes.
 */
fun formatBytes(bytes: Long, si: Boolean = true): String {
    val unit = if (si) 1000 else 1024
    if (bytes < unit) return "$bytes B"
    val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
    val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + if (si) "" else "i"
    return String.format(Locale.ENGLISH, "%.1f %sB", bytes / unit.toDouble().pow(exp.toDouble()), pre)
}

/**
 * A null text is assigned directly. If the styler yields an empty result, the raw text is shown
 * instead, so the view is not left blank.
 */
fun TextView.setThemedText(theme: TextStyle, text: String?) {
    if (text == null) {
        this.text = text
        return
    }
    this.text = context.createTextStyler(theme, text).toSpannable()
    if (this.text.isNullOrEmpty()) {
        this.text = text
    }
}
