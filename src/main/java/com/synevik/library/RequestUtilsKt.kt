package com.synevik.library

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Return this [ImageRequest]'s [DataValidator], or null if it has none; throws if it cannot handle the [data] type. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> ImageRequest.getFetcher(data: T): DataValidator<T>? {
    val mappedData = fetcher()
    if (mappedData != null) {
        val fetcher = mappedData.first as DataValidator<T>
        // The fetcher was cast unchecked, so this runtime class check is the only guard against
        // handing it data of the wrong type.
        check(mappedData.second.isAssignableFrom(data::class.java)) {
            "${fetcher::class.java.name} cannot handle data with type ${data::class.java.name}."
        }
        return fetcher
    } else {
        return null
    }
}

/** Return whether this [ImageRequest] may use an inexact size. */
fun ImageRequest.shouldAllowInexact(): Boolean {
    return when (precision()) {
        Precision.AUTOMATIC -> {
            // Inexact is allowed when an ImageView target is sized from that same view, or when no
            // resolver was set explicitly and display size applies.
            if (target() is ViewTarget && (target() as ViewTarget).view() is ImageView && sizeResolver() is ViewSizeResolver && (sizeResolver() as ViewSizeResolver).view() === (target() as ViewTarget).view())
                true else defined().sizeResolver() == null && sizeResolver() is DisplaySizeResolver
        }
        Precision.EXACT -> false
        Precision.INEXACT -> true
    }
}

/** Return [selfDrawable], else the drawable for [selfResId] (null for 0), else [defaultDrawable]. */
fun resolvePlaceholder(
    req: ImageRequest, selfDrawable: Drawable?,
    selfResId: Int?,
    defaultDrawable: Drawable?
): Drawable? {
    return selfDrawable ?: if (selfResId != null) {
        if (selfResId == 0) null else ContextDrawables.getDrawableCompat(req.context(), selfResId)
    } else {
        defaultDrawable
    }
}
