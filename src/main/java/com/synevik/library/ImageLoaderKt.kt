/*
 * Builds, caches and loads images with Coil. initImageLoader installs a global loader whose OkHttp
 * disk cache lives in image_cache, and resolveUri and readContentType look up that cache's files
 * by URL key. Each ImageView loader first checks that the view's context is not a finishing
 * activity, then enqueues a request on that global loader. The bitmap helpers draw placeholders
 * and centred text onto software canvases.
 */
package com.synevik.library

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toFile
import coil.Coil
import coil.ImageLoader
import coil.ComponentRegistry
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Precision
import coil.target.Target
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import com.synevik.library.PlaceholderDrawable.PlaceholderIconType
import com.synevik.library.core.options.design.HCNotificationsTheme
import com.synevik.library.utils.image.coil.target.ResizeTarget
import java.io.File
import kotlin.Unit
import kotlin.math.roundToInt

/**
 * Rescales a dimension from a placeholder length to a desired length. For example, 60 with 200→50
 * gives 60/200·50 = 15.
 */
fun scaleDimension(placeholderLength: Float, desiredLength: Float, dimension: Int): Int =
    (dimension / placeholderLength * desiredLength).roundToInt()

/**
 * Draws a UserPlaceholder onto a fixed 200×200 ARGB_8888 bitmap, with text one third of that size,
 * using the theme's background colour or the default when the theme's is null.
 */
internal fun createPlaceholderBitmap(
    context: Context,
    defaultBackgroundColor: Int,
    placeholderText: String,
    theme: HCNotificationsTheme.AvatarColors,
    userIcon: Drawable? = null,
): Bitmap {
    val backgroundColor = theme.avatarBackgroundColor ?: defaultBackgroundColor
    val textColor = theme.avatarTextColor
    val placeholder = UserPlaceholder {
        size = 200
        placeholderIcon = userIcon
        this.backgroundColor = backgroundColor
        placeholderIconType = PlaceholderIconType.PLACEHOLDER
        customIcon {
            textSize = 200 / 3F
            iconText = placeholderText
            this.textColor = textColor
            typeface = ResourcesCompat.getFont(context, R.font.placeholder_text)
        }
    }
    val bitmapResult = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
        placeholder.draw(Canvas(this))
    }
    return bitmapResult
}

internal fun createTextBitmap(
    text: String,
    textColor: Int,
    bgColor: Int,
    w: Int,
    h: Int,
    textSize: Float = -1f
): Bitmap {
    // Any non-positive size, including the -1 default, falls back to a third of the width. For
    // example, w = 90 gives 30.
    val size = if (textSize > 0) textSize else w / 3f

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = size
        this.color = textColor
    }

    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

    // The layout is twice the text size wide, so longer text wraps. Only the first line's metrics
    // are used for centring below.
    val staticLayout = StaticLayout(
        text,
        textPaint,
        size.roundToInt() * 2,
        Layout.Alignment.ALIGN_NORMAL,
        1F,
        0F,
        false
    )

    val left = staticLayout.getLineLeft(0)
    val width = staticLayout.getLineWidth(0)
    val height = staticLayout.getLineBottom(0)

    val canvas = Canvas(bitmap).apply {
        drawColor(bgColor)
        translate(
            (w - width) / 2f - left,
            (h.toFloat() - height) / 2f
        )
    }

    staticLayout.draw(canvas)
    return bitmap
}

/**
 * Yields a file URI only when the string is a path to a file that exists now; otherwise it yields
 * null.
 */
private fun String?.getExistingUri(): Uri? {
    return this?.let { file ->
        File(file).run {
            if (exists()) Uri.fromFile(this) else null
        }
    }
}

/**
 * ".1" picks the cached response body entry.
 */
internal fun String.resolveVersion1Uri(context: Context): Uri? {
    return resolveUri(this, context, ".1")
}

/**
 * ".0" picks the cached header entry that readContentType parses.
 */
internal fun String.resolveVersion0Uri(context: Context): Uri? {
    return resolveUri(this, context, ".0")
}

/**
 * A string naming an existing file wins. Otherwise, if it parses as an HTTP URL, the cache
 * directory is scanned for its OkHttp key. The result is null when neither case holds or the
 * directory cannot be listed.
 */
fun resolveUri(cacheKey: String, context: Context, suffix: String): Uri? {
    return cacheKey.getExistingUri()
        ?: cacheKey.toHttpUrlOrNull()?.let { url ->
            // Last cache file whose name starts with the URL's key and ends with the suffix
            imageCacheDir(context).listFiles()?.lastOrNull { file ->
                file.name.endsWith(suffix) && file.name.startsWith(Cache.key(url))
            }
        }?.let { cachedFile ->
            Uri.fromFile(cachedFile)
        }
}

internal fun initImageLoader(
    context: Context,
) {
    // The built loader is installed through Coil.setImageLoader, so later calls to
    // Coil.imageLoader(context) use this configuration. Its HTTP cache keeps OkHttp's file layout
    // (key.0 headers, key.1 body) that resolveUri and readContentType read.
    ImageLoader.Builder(context).allowHardware(false).components(
        ComponentRegistry.Builder().apply {
            // Both GIF and ImageDecoder decoders are registered on every loader this builds.
            add(GifDecoder.Factory())
            add(ImageDecoderDecoder.Factory())
        }.build()
    ).okHttpClient(
        OkHttpClient.Builder().cache(Cache(imageCacheDir(context), 50L * 1024 * 1024)).build()
    ).build().also {
        Coil.setImageLoader(it)
    }
}

private fun imageCacheDir(context: Context) = File(context.cacheDir, "image_cache")

/** False for an activity (or a context wrapping one) that is finishing or destroyed. */
internal fun Context.isContextAlive(): Boolean {
    // Unwraps wrappers until it reaches an activity or a non-wrapper context. A non-activity
    // context, such as the application, counts as alive.
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    return context !is Activity || !(context.isFinishing || context.isDestroyed)
}

/**
 * Forwards Coil's success and error drawables to the callbacks, with bitmaps decoded as ARGB_8888.
 */
internal fun loadDrawable(
    context: Context,
    url: String?,
    onSuccess: (Drawable) -> Unit,
    onError: (Drawable?) -> Unit
) {
    Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(url)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    onSuccess.invoke(result)
                }

                override fun onError(error: Drawable?) {
                    onError.invoke(error)
                }
            })
            .build()
    )
}

fun ImageView.loadImageOrUrl(imageSource: String?) {
    if (!context.isContextAlive()) return
    if (imageSource == null) return

    // Applied after .target(this), so its ResizeTarget replaces the plain ImageView target.
    val configurationBlock: ImageRequest.Builder.() -> Unit = {
        precision(Precision.INEXACT)
        error(R.drawable.image_stub)
        target(ResizeTarget(this@loadImageOrUrl))
    }

    val regex = """(http:\/\/www\.|https:\/\/www\.|http:\/\/|https:\/\/)?[a-zA-Z0-9]+([\-\.]{1}[a-zA-Z0-9]+)*\.[a-zA-Z]{2,5}(:[0-9]{1,5})?(?:\/?\S*)?""".toRegex()
    if (regex.matches(imageSource)) {
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(imageSource)
                .target(this@loadImageOrUrl)
                .apply(configurationBlock)
                .build()
        )
    } else {
        val uri = Uri.parse(imageSource)
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(uri)
                .target(this@loadImageOrUrl)
                .apply(configurationBlock)
                .build()
        )
    }
}

fun ImageView.loadImageInto(contentMeta: ContentMeta?) {
    if (!context.isContextAlive()) return

    contentMeta ?: return

    // A transparent placeholder blanks the view while the new image loads.
    val colorDrawable = ColorDrawable(Color.TRANSPARENT).apply {
        setBounds(0, 0, 1, 1)
    }

    // As in loadImageOrUrl, this block's ResizeTarget overrides the target set before it.
    val configurationBlock: ImageRequest.Builder.() -> Unit = {
        precision(Precision.INEXACT)
        placeholder(colorDrawable)
        error(R.drawable.image_stub)
        target(ResizeTarget(this@loadImageInto))
    }

    val uri = contentMeta.uri
    Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(uri)
            .target(this@loadImageInto)
            .apply(configurationBlock)
            .build()
    )
}

/**
 * Unlike the other loaders, this sets no placeholder, error drawable or ResizeTarget, only
 * CropTransformation.
 */
fun ImageView.loadUrlInto(imageUrl: String) {
    if (!context.isContextAlive()) return

    Coil.imageLoader(context).apply {
        enqueue(
            ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this@loadUrlInto)
                .transformations(CropTransformation())
                .build()
        )
    }
}

// Returns the first "content-type" value found in the ".0" file for this key
internal fun String.readContentType(context: Context): String? {
    // Comes from Uri.fromFile in resolveUri, so toFile applies. The exists check covers the file
    // vanishing after listing.
    val uri = this@readContentType.resolveVersion0Uri(context)
    val file = uri?.let { it.toFile() } ?: return null
    if (!file.exists()) return null
    var contentType: String? = null
    file.bufferedReader().use { reader ->
        while (true) {
            val line = reader.readLine()
            // A match is noticed one read later, so at most one extra line is consumed before
            // stopping.
            if (line == null || contentType != null) break
            // Only a plain type/subtype of word characters is captured, so parameters such as
            // charset are dropped; header names are matched in any case, as servers send them.
            contentType = Regex("content-type: (\\w+/\\w+)", RegexOption.IGNORE_CASE).find(line)?.groups?.get(1)?.value
        }
    }
    return contentType
}
