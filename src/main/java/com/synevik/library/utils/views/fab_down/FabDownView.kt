/*
 * A scroll-to-bottom button that slides in and out with a translationY animation, shows a count
 * badge and takes its colors from ThemeController. attachToRecyclerView adds two scroll listeners:
 * one passes the isUp flag to updateVisibility, which calls show or hide, and the other clears the
 * badge once the list can no longer scroll down. show and hide check visibility and
 * animationState, so repeated calls while an animation runs do nothing. Their completion callbacks
 * reset animationState and shown, and the hide callback also runs onBottomReached.
 */
package com.synevik.library.utils.views.fab_down

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils.setAlphaComponent
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ColorUtils
import com.synevik.library.dpToPx
import com.synevik.library.DrawableBuilder
import com.synevik.library.FabDownBinding
import com.synevik.library.ScrollThresholdListener
import com.synevik.library.ThemeController
import com.synevik.library.ThemeController.ThemeControllerListener

class FabDownView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
		ThemeControllerListener {
	private val binding: FabDownBinding
	private var shown = false
	private var onBottomReached: (() -> Unit)? = null
	
	init {
		binding = FabDownBinding.inflate(LayoutInflater.from(context), this, true)
		// The view stays GONE until the first show, except in the layout preview, where it is
		// visible with sample colors and a count of 100.
		visibility = if (isInEditMode) VISIBLE else GONE
		
		if (isInEditMode) {
			applyColors(Color.BLUE)
			setIconColor(Color.WHITE)
			setNumber(100)
		}
	}
	
	private fun createBackground(color: Int, strokeColor: Int): Drawable {
		val strokeWidth = context.dpToPx(2f)
		// The stroke uses strokeColor with alpha 128, so the border is drawn at about half
		// opacity.
		return DrawableBuilder().rectangle().solidColor(color).strokeColor(setAlphaComponent(strokeColor, 128))
				.ripple(true).rippleColor(color).strokeWidth(strokeWidth)
				.build()
	}
	
	private var number = 0
	/**
	 * Adds to the running total and redraws the badge: a count of 3 followed by addNumber(2) shows
	 * "5". A negative argument lowers the total, and a total of 0 or less hides the badge.
	 */
	fun addNumber(number: Int) {
		this.number += number
		setNumber(this.number)
	}
	
	/**
	 * Each call adds two more scroll listeners to the RecyclerView and replaces any earlier
	 * onBottomReached.
	 */
	fun attachToRecyclerView(recyclerView: RecyclerView, onBottomReached: (() -> Unit)? = null) {
		this.onBottomReached = onBottomReached
		
		with(recyclerView) {
			val thresholdPx = context.dpToPx(100f).toFloat()
			addOnScrollListener(ScrollThresholdListener(thresholdPx) { isUp ->
				updateVisibility(isUp)
			})
			addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					// canScrollVertically(1) is false when the list cannot scroll further down.
					// Every scroll state change checks this and resets the badge to 0 when it is
					// false.
					if (!recyclerView.canScrollVertically(1)) setNumber(0)
				}
			})
		}
	}
	
	fun updateVisibility(isUp: Boolean) {
		if (isUp) show() else hide()
	}
	
	override fun applyTheme(themeController: ThemeController) {
		// In dark mode the background uses the outgoing bubble color. The icon color is also
		// passed to applyColors as the stroke accent.
		val backgroundColor =
				if (themeController.isDarkMode())
					themeController.getColor("chatArea.outcomingBubbleColor")
				else
					themeController.getColor("chatArea.fabDownBackgroundColor")
		val iconColor = themeController.getColor("chatArea.backgroundColor")
		applyColors(backgroundColor, iconColor)
		setIconColor(iconColor)
	}
	
	// -1 while hiding, 1 while showing, 0 when idle
	private var animationState = 0
	
	fun hide() {
		// Because visibility stays VISIBLE while the hide animation runs, a show call made during
		// a hide returns early.
		if (visibility != VISIBLE || isHiding()) return
		animationState = -1
		// The Boolean is true on cancel and false on end. This lambda ignores it and runs the same
		// cleanup in both cases.
		animateHide(this) {
			visibility = GONE
			shown = false
			animationState = 0
			onBottomReached?.invoke()
		}
	}
	
	fun show() {
		if (visibility == VISIBLE || isShowing()) return
		// The view is made visible before the animation starts, so it is drawn while it slides up.
		visibility = VISIBLE
		animationState = 1
		animateShow(this) {
			shown = true
			animationState = 0
		}
	}
	
	private fun isHiding(): Boolean = animationState == -1
	private fun isShowing(): Boolean = animationState == 1
	
	fun setIconColor(color: Int) {
		binding.fabIcon.setColorFilter(color)
	}
	
	fun setNumber(number: Int) {
		this.number = number
		// The badge is hidden for 0 and negative values, but its text is still updated.
		binding.fabBatch.visibility = if (this.number > 0) VISIBLE else GONE
		binding.fabBatch.text = number.toString()
	}
	
	fun applyColors(
			backgroundColor: Int = Color.WHITE,
			accentColor: Int = Color.WHITE,
	) {
		binding.fabIcon.background = createBackground(backgroundColor, accentColor)
		// A circle with a 10dp corner radius filled with the button's background color, with text
		// in a contrasting color.
		binding.fabBatch.background = DrawableBuilder().circle()
				.cornerRadius(context.dpToPx(10f))
				.solidColor(backgroundColor).build()
		binding.fabBatch.setTextColor(ColorUtils.getContrastColor(backgroundColor))
	}
	
	/**
	 * Clicks go to the icon child, so taps elsewhere in the layout do not reach the listener.
	 */
	override fun setOnClickListener(onClickListener: OnClickListener?) {
		binding.fabIcon.setOnClickListener(onClickListener)
	}
	
	// Start position for the show animation: the current offset if the view is still moved down
	private val targetTransactionY: Float
		get() = if (translationY > 0f) translationY else height.toFloat()
	
	private fun animateHide(
			view: View,
			duration: Long = 175L,
			listener: ((Boolean) -> Unit)? = null
	) {
		// The slide always starts at translationY 0, whatever the current offset, and ends one
		// view height down.
		ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()).apply {
			this.duration = duration
			addListener(HideAnimatorListener(listener))
		}.start()
	}
	
	private fun animateShow(
			view: View,
			duration: Long = 175L,
			listener: ((Boolean) -> Unit)? = null
	) {
		// After a completed hide, translationY equals the height. With a 56px tall view, the view
		// slides from 56 to 0 over 175ms.
		ObjectAnimator.ofFloat(view, "translationY", targetTransactionY, 0f).apply {
			this.duration = duration
			addListener(ShowAnimatorListener(listener))
		}.start()
	}
	
	companion object
	
	/**
	 * Passes false to the callback when the animation ends and true when it is cancelled.
	 * ShowAnimatorListener below does the same.
	 */
	private class HideAnimatorListener(private val listener: ((Boolean) -> Unit)?) :
			Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {
			listener?.invoke(false)
		}
		
		override fun onAnimationCancel(animation: Animator) {
			listener?.invoke(true)
		}
		
		override fun onAnimationRepeat(animation: Animator) {}
	}
	
	private class ShowAnimatorListener(private val listener: ((Boolean) -> Unit)?) :
			Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {
			listener?.invoke(false)
		}
		
		override fun onAnimationCancel(animation: Animator) {
			listener?.invoke(true)
		}
		
		override fun onAnimationRepeat(animation: Animator) {}
	}
}
