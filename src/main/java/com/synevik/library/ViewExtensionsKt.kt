/*
 * View helpers for colors, tinting, fade animations, touch-to-dismiss focus handling, list
 * dividers, scroll checks and avatar binding. Most act directly on the receiver without keeping
 * state. The touch listener is the exception: it remembers the press time. The private focusedOn
 * helper is shared by both dismiss paths of setOnDismissTouchListener.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.goodayapps.widget.AvatarView

fun View.getViewColor(@ColorRes colorRes: Int): Int {
    val context = this.context
    return context.getColorCompat(colorRes)
}

fun ViewGroup?.getChildAtOrNull(@IntRange(from = 0L) index: Int?): View? {
    this ?: return null
    index ?: return null
    // A null group, a null index, a negative index or an index at or past childCount all give
    // null; for example, index 3 with three children is null.
    return if (index in 0 until childCount) {
        getChildAt(index)
    } else null
}

/**
 * SRC_IN keeps the drawable's alpha but replaces its colors. The filter is set on this instance,
 * so every user of the same instance sees the tint.
 */
fun Drawable.tintDrawable(context: Context, @ColorRes colorRes: Int) {
    this.colorFilter = PorterDuffColorFilter(
        context.getColorCompat(colorRes),
        PorterDuff.Mode.SRC_IN
    )
}

fun View.animateGone(duration: Long = 100) {
    if (visibility != View.GONE)
        // Only the end action sets GONE, so the view stays in its current visibility while alpha
        // drops to zero.
        animate()
            .setDuration(duration)
            .alpha(0f)
            .withEndAction {
                visibility = View.GONE
            }
}

/**
 * Вешает на вью обработчик касаний: при коротком нажатии (до 400 мс) или при уходе пальца
 * ниже нижней границы вью скрывает клавиатуру, переносит фокус на [focusedOn]
 * (либо на саму вью, если [focusedOn] не указан) и вызывает [onDismiss].
 * Короткое нажатие дополнительно вызывает performClick.
 *
 * @param focusedOn - вью, на который нужно перенести фокус
 * @param onDismiss - блок кода, выполняемый после переноса фокуса
 */
fun View?.setOnDismissTouchListener(
        focusedOn: View? = null,
        onDismiss: (() -> Unit)? = null,
) {
    val anchor = this ?: return
    anchor.setOnTouchListener(object : View.OnTouchListener {

        // Holds the time of the last ACTION_DOWN, which ACTION_UP compares against to spot a press
        // shorter than 400 ms.
        private var downTime = 0L

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            with(event) {
                when (action) {
                    MotionEvent.ACTION_UP -> {
                        // For example, down at 1000 ms and up at 1300 ms counts as short, while up
                        // at 1400 ms does not.
                        if (downTime + 400 > System.currentTimeMillis()) {
                            focusedOn.focusedOn(onDismiss, v)
                            anchor.performClick()
                        }
                    }
                    MotionEvent.ACTION_DOWN -> downTime = System.currentTimeMillis()
                    MotionEvent.ACTION_MOVE -> {
                        if (y > anchor.bottom)
                            focusedOn.focusedOn(onDismiss, v)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false
        }
    })
}

fun ImageView.tintImage(@ColorInt color: Int) {
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun RecyclerView.addDivider(
        orientation: Int = RecyclerView.VERTICAL,
        startOffset: Int = 0,
        endOffset: Int = 0,
        height: Int = context.dpToPx(1),
        @ColorInt colorTint: Int? = null,
        reverse: Boolean = true,
        dividerFilter: DividerItemDecoration.DividerFilter? = null
) {
    // Without colorTint, the divider uses 0x33000000, which is black at about 20 percent alpha.
    val dividerDrawable = ColorDrawable(colorTint ?: 0x33000000)
    // When reverse is true (the default), startOffset goes first; when false, the two offsets swap
    // places.
    val divider = DividerItemDecoration(
        dividerDrawable,
        if (reverse) startOffset else endOffset,
        if (reverse) endOffset else startOffset,
        colorTint,
        height,
        dividerFilter
    )
    divider.setOrientation(orientation)
    addItemDecoration(divider)
}

fun AvatarView.bindAvatar(
    imageUrl: String?,
    userName: String?,
    placeholderColor: Int,
    defaultDrawable: Drawable? = null,
    placeholderTextColor: Int? = null
) {
    val placeholderText = initials(userName)
    clear()
    setTextColor(placeholderTextColor ?: Color.WHITE)
    setBackgroundPlaceholderColor(placeholderColor)
    setPlaceholderText(placeholderText)
    setVolumetricType(AvatarStyle.VolumetricType.PLACEHOLDER)
    setTextTypeface(
        ResourcesCompat.getFont(
            context,
            FontResources.avatarFont
        )
    )

    // A non-blank URL is loaded over the placeholder. Otherwise the default drawable is shown, or,
    // with none, the image is removed and the view is cleared again.
    if (!imageUrl.isNullOrBlank()) {
        loadUrlInto(imageUrl)
    } else {
        if (null != defaultDrawable) {
            setImageDrawable(defaultDrawable)
        } else {
            setImageDrawable(null)
            clear()
        }
    }
}

fun RecyclerView.isScrolledTo(position: Int): Boolean {
    val manager = layoutManager as? LinearLayoutManager ?: return false
    // Compares the first completely visible position with position; any layout manager that is
    // not a LinearLayoutManager gives false.
    return manager.findFirstCompletelyVisibleItemPosition() == position
}

/**
 * Плавно отображает вью, если она не видна.
 */
fun View.animateVisible(duration: Long = 100) {
    if (visibility != View.VISIBLE) {
        // Alpha is reset to 0 before showing, so the fade starts from fully transparent.
        alpha = 0f
        visibility = View.VISIBLE
        animate().setDuration(duration).alpha(1f)
    }
}

/**
 * Hides the keyboard, then focuses the target, which is this view or the touched view when this is
 * null. The focus flags are set on every call, so requestFocus can succeed even on a view that was
 * not focusable. onConfirm runs last.
 */
private fun View?.focusedOn(onConfirm: (() -> Unit)?, v: View) {
    v.context.hideKeyboard()
    val view = this ?: v
    view.isFocusable = true
    view.isClickable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    onConfirm?.invoke()
}
