/*
 * Fades the preview background and the system bars as the screen is dragged, and closes the
 * activity when the swipe completes.
 */
package com.synevik.library.ui.screens.previewer_image

import android.graphics.Color
import com.synevik.library.ImagePreviewerBinding
import com.synevik.library.setStatusBarColor
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout
import com.synevik.library.withAlpha

internal class SwipeListener(
    private val binding: ImagePreviewerBinding,
    private val activity: HCImagePreviewerActivity
) : SwipeBackLayout.SwipeBackListener {

    override fun onSwipeProgress(t: Float, bt: Float) {
        val scaleT = t
        // t is the drag progress, and the fade is its inverse. For example, t = 0.25 gives alpha
        // 0.75 and a color alpha of 191.
        val alpha = 1 - scaleT
        binding.background.alpha = alpha
        val color = Color.parseColor(
            "#FF1D1D26"
        ).withAlpha((alpha * 255).toInt())
        activity.setStatusBarColor(color)
        activity.window.navigationBarColor = color
    }

    override fun onSwipeBack(dragEdge: SwipeBackLayout.DragEdge) {
        activity.onBackPressed()
    }
}
