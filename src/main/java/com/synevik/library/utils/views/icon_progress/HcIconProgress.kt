/*
 * An icon that swaps to a progress view while loading. setLoading fades the progress container in
 * or out and, when isCancellable is set, replaces the icon with a cancel action using scale and
 * alpha animations. When isCancellable is not set, it only shrinks or regrows the icon. The
 * listener classes set views to GONE once their fade-out animation ends. applyTheme tints the icon
 * and the progress stroke with a color chosen by isAuthor.
 */
package com.synevik.library.utils.views.icon_progress

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.synevik.library.HcIconProgressBinding
import com.synevik.library.ThemeController
import com.synevik.library.ThemeController.ThemeControllerListener

class HcIconProgress(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
		ThemeControllerListener {
	private val binding: HcIconProgressBinding
	private var loading: Boolean = false
	var isCancellable: Boolean = false
	var isAuthor: Boolean = false
	
	init {
		binding = HcIconProgressBinding.inflate(LayoutInflater.from(context), this, true)
		// This overrides the false initializer, so new instances start out cancellable.
		isCancellable = true
	}
	
	fun setProgress(progress: Float) {
		// Scales the argument by 100: 0.25 becomes 25.
		binding.hcProgress.progress = progress * 100
	}
	
	fun setActionListener(action: () -> Unit) {
		binding.hcActionCancel.setOnClickListener { action.invoke() }
	}
	
	override fun applyTheme(themeController: ThemeController) {
		// isAuthor must be set before this call, because changing it later has no effect until
		// applyTheme runs again.
		val iconColor = themeController.getIconColor(isAuthor)
		binding.hcIcon.setColorFilter(iconColor)
		binding.hcProgress.setForegroundStrokeColor(iconColor)
	}
	
	fun setImageResource(drawableRes: Int) {
		binding.hcIcon.setImageResource(drawableRes)
	}
	
	fun setLoading(loading: Boolean) {
		// A repeated value returns here, so animations already running are not restarted.
		if (this.loading == loading) return
		this.loading = loading
		if (loading) {
			binding.hcProgressBarContainer.visibility = VISIBLE
			binding.hcProgressBarContainer.alpha = 0f
			// A ViewPropertyAnimator keeps its listener between animations. Clearing it stops a
			// ProgressContainerListener left from an earlier fade-out from setting the container
			// to GONE when this fade-in ends.
			binding.hcProgressBarContainer.animate().setListener(null).alpha(1.0f)
					.setDuration(220L).start()
		} else binding.hcProgressBarContainer.animate().alpha(0f)
				.setDuration(220L).setListener(ProgressContainerListener(binding)).start()
		if (isCancellable) {
			if (loading) {
				binding.hcActionCancel.visibility = VISIBLE
				binding.hcActionCancel.alpha = 0f
				binding.hcActionCancel.scaleX = 0.5f
				binding.hcActionCancel.scaleY = 0.5f
				binding.hcActionCancel.animate().setListener(null).scaleX(1.0f).scaleY(1.0f)
						.alpha(1.0f).setDuration(220L).start()
				// The icon shrinks and fades out, and IconHideListener sets it to GONE once the
				// animation ends.
				binding.hcIcon.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f)
						.setDuration(220L).setListener(IconHideListener(binding)).start()
			} else {
				// The cancel action only shrinks, without fading, and is set to GONE when the
				// shrink ends.
				binding.hcActionCancel.animate().scaleX(0.5f).scaleY(0.5f).setDuration(220L)
						.setListener(ActionCancelHideListener(binding)).start()
				// The icon's visibility, alpha and scale are reset before it grows back, because
				// IconHideListener may have set it to GONE.
				binding.hcIcon.visibility = VISIBLE
				binding.hcIcon.alpha = 0f
				binding.hcIcon.scaleX = 0.5f
				binding.hcIcon.scaleY = 0.5f
				binding.hcIcon.animate().setListener(null).alpha(1.0f).scaleX(1.0f)
						.scaleY(1.0f).setDuration(220L).start()
			}
		} else {
			// When not cancellable, the icon stays visible and only scales to half size while
			// loading, then back to full size.
			if (loading) binding.hcIcon.animate().scaleX(0.5f).scaleY(0.5f)
					.setDuration(220L).start()
			else binding.hcIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(220L).start()
		}
	}
	
	private class ProgressContainerListener(private val binding: HcIconProgressBinding): Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {
			binding.hcProgressBarContainer.visibility = GONE
		}
		/**
		 * A cancelled fade-out, for example one replaced by the fade-in when loading restarts,
		 * leaves the container visible.
		 */
		override fun onAnimationCancel(animation: Animator) {}
		override fun onAnimationRepeat(animation: Animator) {}
	}
	
	private class IconHideListener(private val binding: HcIconProgressBinding): Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {
			binding.hcIcon.visibility = GONE
		}
		override fun onAnimationCancel(animation: Animator) {}
		override fun onAnimationRepeat(animation: Animator) {}
	}
	
	private class ActionCancelHideListener(private val binding: HcIconProgressBinding): Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {
			binding.hcActionCancel.visibility = GONE
		}
		override fun onAnimationCancel(animation: Animator) {}
		override fun onAnimationRepeat(animation: Animator) {}
	}
}
