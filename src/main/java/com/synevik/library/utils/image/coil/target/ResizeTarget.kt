/*
 * Shows Coil's placeholder, result and error drawables in an ImageView, resizing the view as each
 * one arrives. The width is set to the maxImageSize dimension, and the height comes from
 * scaleDimension applied to the drawable's own size. Animated drawables run only between the
 * lifecycle owner's onStart and onStop. The `started` flag records that state and is reapplied
 * after every drawable swap.
 */
package com.synevik.library.utils.image.coil.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import coil.transition.TransitionTarget
import com.synevik.library.Dimens
import com.synevik.library.ContextUtils
import com.synevik.library.ImageViewClearer
import com.synevik.library.LifecycleOwnerLike
import com.synevik.library.ScalableDrawable
import com.synevik.library.ViewBinder
import com.synevik.library.scaleDimension

internal class ResizeTarget(private val imageView: ImageView) : ViewBinder<ImageView>, TransitionTarget, DefaultLifecycleObserver {

    override val view: ImageView
        get() = imageView

    override val drawable: Drawable?
        get() = view.drawable

    /**
     * Set only by the lifecycle callbacks. Until onStart runs, any animation stays stopped.
     */
    private var started = false

    private fun applyDrawable(drawable: Drawable?) {
        if (drawable != null) {
            val context = view.context
            val maxImageWidth = ContextUtils.dimensionPx(context, Dimens.maxImageSize)
            // The pair is (width as Float, height as Int). scaleDimension takes them in that
            // order, with the target width between them.
            val (imageWidth, imageHeight) = when (drawable) {
                is ScalableDrawable -> {
                    drawable.intrinsicWidth.toFloat() to drawable.intrinsicHeight
                }
                is BitmapDrawable -> {
                    drawable.intrinsicWidth.toFloat() to drawable.intrinsicHeight
                }
                is ColorDrawable -> {
                    // A ColorDrawable has no intrinsic size, so its bounds are used instead.
                    drawable.bounds.right.toFloat() to drawable.bounds.bottom
                }
                else -> {
                    drawable.intrinsicWidth.toFloat() to drawable.intrinsicHeight
                }
            }

            val scaledHeight = scaleDimension(imageWidth, maxImageWidth.toFloat(), imageHeight)

            // If the view has no layout params yet, this assigns null back and the size is left as
            // it is.
            view.layoutParams = view.layoutParams?.also {
                it.width = maxImageWidth
                it.height = scaledHeight
            }
        }

        // The outgoing drawable is stopped before it is replaced, so it does not keep animating
        // after it is detached.
        view.drawable?.let { drawable ->
            if (drawable is Animatable) {
                drawable.stop()
            }
        }

        view.setImageDrawable(drawable)
        updateAnimation()
    }

    private fun updateAnimation() {
        (view.drawable as? Animatable)?.let { animatedDrawable ->
            if (started) {
                animatedDrawable.start()
            } else {
                animatedDrawable.stop()
            }
        }
    }

    override fun onSuccess(result: Drawable) {
        applyDrawable(result)
    }

    override fun onStart(placeholder: Drawable?) {
        applyDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        applyDrawable(error)
    }

    override fun reset() {
        applyDrawable(null)
    }

    override fun onDestroy(owner: LifecycleOwnerLike) {
        // The view is cleared first, then emptied through the same path that stops any animation.
        ImageViewClearer.clear(view)
        applyDrawable(null)
    }

    override fun onStart(owner: LifecycleOwnerLike) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwnerLike) {
        started = false
        updateAnimation()
    }

    override fun onCreate(owner: LifecycleOwnerLike) {
    }

    override fun onPause(owner: LifecycleOwnerLike) {
    }

    override fun onResume(owner: LifecycleOwnerLike) {
    }
}
