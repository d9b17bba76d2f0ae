/*
 * Implements a search box as a FrameLayout around an inflated layout: an input card holding an
 * EditText, left and right icons, and a clear icon. Typing and focus changes drive
 * setClearButtonVisible, which uses the shared icon animators to swap the clear icon and the right
 * icon. A debounced watcher reports query text to afterTextChangedListener. attachToRecyclerView
 * feeds scroll events to updateVisibility, whose show/hide slide the whole view by translationY,
 * with animating and searchVisible keeping one slide running at a time. On attach, the root's
 * margins are reduced by the card's own margins.
 */
package com.synevik.library.utils.views.search_view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.AnimatorIds
import com.synevik.library.DebounceTextWatcher
import com.synevik.library.dpToPx
import com.synevik.library.FontIds
import com.synevik.library.ScrollThresholdListener
import com.synevik.library.SearchFieldAttrs
import com.synevik.library.SearchFieldViewBinding

internal class SearchFieldView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this as parent and attached at once, so every binding child exists before init
     * runs.
     */
    private val binding = SearchFieldViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both animators are loaded once and re-targeted on every swap in animateIconSwap, so a second
     * swap reuses the same instances.
     */
    private val outAnimator = AnimatorInflater.loadAnimator(context, AnimatorIds.iconOut)
    private val inAnimator = AnimatorInflater.loadAnimator(context, AnimatorIds.iconIn)

    /**
     * Set true while a slide runs; show and hide ignore calls until the animation's listener
     * clears it.
     */
    private var animating = false
    private var searchVisible = false
    private var clearButtonVisible = false
    /**
     * Remembers the exact params object whose margins were already reduced, so updateLayoutMargins
     * never subtracts twice from the same object.
     */
    private var adjustedParams: MarginLayoutParams? = null

    private var onSearchDismiss: (() -> Unit)? = null

    var onFocusChangedListener: ((Boolean) -> Unit)? = null
    var onLeftIconClick: (() -> Unit)? = null
        set(value) {
            // A non-null value installs a click listener on the left icon that calls this value.
            if (value != null) {
                binding.iconLeft.setOnClickListener {
                    value.invoke()
                }
            }
            field = value
        }
    var onRightIconClick: (() -> Unit)? = null
        set(value) {
            // Same pattern as onLeftIconClick, applied to the right icon.
            if (value != null) {
                binding.iconRight.setOnClickListener {
                    value.invoke()
                }
            }
            field = value
        }
    var onInputClickListener: (() -> Unit)? = null
    var onClearIconClick: (() -> Unit)? = null
    var afterTextChangedListener: ((String) -> Unit)? = null

    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            // Only a non-null value is passed on to the EditText.
            if (value != null) {
                binding.text.setOnEditorActionListener(value)
            }
            field = value
        }

    var text: String?
        get() = binding.text.text?.toString()
        set(value) {
            setTextStr(value)
        }

    /**
     * 0 selects the left icon for setIcon and setIconTint; any other value selects the right one.
     * The attribute handler shows the left icon for 0 or 2 and the right for 1 or 2.
     */
    var iconsVisibilityType: Int = 2

    init {
        // Listeners come first, so a text attribute applied next already passes through the
        // watchers added here.
        setupListeners()
        applyAttributes(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.iconClear.setOnClickListener {
            // The callback runs before the text is cleared; clearing then fires the watchers,
            // which hide the clear icon and queue a debounced report.
            onClearIconClick?.invoke()
            clearText()
        }
        binding.text.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            inputType = InputType.TYPE_CLASS_TEXT
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The clear icon is only shown while the field has focus and holds non-blank
                    // text.
                    setClearButtonVisible(binding.text.hasFocus() && !editable.isNullOrBlank())
                }
            })
            addTextChangedListener(DebounceTextWatcher(500L) {
                // Reads the EditText's current content rather than a captured value, so the latest
                // text is what gets checked and reported.
                val inputText = binding.text.text.toString()
                // Queries of one or two characters are not reported
                if (inputText.length in 1..2) return@DebounceTextWatcher
                // An empty string passes the length check above, so clearing the field is reported
                // as "".
                afterTextChangedListener?.invoke(inputText)
            })

            setOnFocusChangeListener { _, hasFocus ->
                setClearButtonVisible(hasFocus && !text.isNullOrEmpty())
                onFocusChangedListener?.invoke(hasFocus)
            }
        }

        binding.inputCard.setOnClickListener {
            onInputClickListener?.invoke()
        }
    }

    private fun updateLayoutMargins() {
        // The cast requires the view's layout params to be MarginLayoutParams.
        val rootParams = layoutParams as MarginLayoutParams
        if (rootParams === adjustedParams) return
        val inputParams = binding.inputCard.layoutParams as LayoutParams

        // Each root margin becomes the root margin minus the card's margin, floored at 0. For
        // example, root start 16 and card start 8 give 8, keeping a 16 total offset. Root 4 and
        // card 8 give 0.
        val left = rootParams.marginStart - inputParams.marginStart
        val end = rootParams.marginEnd - inputParams.marginEnd
        val top = rootParams.topMargin - inputParams.topMargin
        val bottom = rootParams.bottomMargin - inputParams.bottomMargin

        val leftNew = (left).coerceAtLeast(0)
        val endNew = (end).coerceAtLeast(0)
        val topNew = (top).coerceAtLeast(0)
        val bottomNew = (bottom).coerceAtLeast(0)

        rootParams.setMargins(leftNew, topNew, endNew, bottomNew)
        adjustedParams = rootParams
    }


    /**
     * Picks the target of setIcon and setIconTint from iconsVisibilityType.
     */
    private fun getIcon(): ImageView {
        return if (iconsVisibilityType == 0) {
            binding.iconLeft
        } else {
            binding.iconRight
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context?.obtainStyledAttributes(attrs, SearchFieldAttrs.styleable)?.let { typedArray ->
            val count = typedArray.indexCount
            // Walks only the attributes actually set, in the order getIndex returns them.
            repeat(count) { i ->
                val attr = typedArray.getIndex(i)
                when (attr) {
                    SearchFieldAttrs.hint -> setHintStr(typedArray.getString(attr))
                    // icon and iconTint target whichever icon getIcon picks at that moment, so the
                    // result depends on whether iconsVisibilityType has already been read.
                    SearchFieldAttrs.icon -> setIcon(typedArray.getResourceId(attr, -1))
                    SearchFieldAttrs.iconLeft -> setIconLeft(typedArray.getResourceId(attr, -1))
                    SearchFieldAttrs.iconRight -> setIconRight(typedArray.getResourceId(attr, -1))
                    SearchFieldAttrs.text -> setTextStr(typedArray.getString(attr))
                    SearchFieldAttrs.imeOptions -> binding.text.imeOptions = typedArray.getInt(attr, EditorInfo.IME_ACTION_SEARCH)
                    SearchFieldAttrs.iconTint -> {
                        val color = ResourcesCompat.getColor(
                            context.resources,
                            typedArray.getResourceId(attr, android.R.color.darker_gray),
                            null,
                        )
                        setIconTint(color)
                    }

                    SearchFieldAttrs.textColor -> setTextColor(typedArray.getColor(attr, Color.GRAY))
                    SearchFieldAttrs.hintColor -> binding.text.setHintTextColor(typedArray.getColor(attr, Color.GRAY))
                    SearchFieldAttrs.iconsVisibilityType -> {
                        iconsVisibilityType = typedArray.getInt(attr, 2)
                        binding.iconLeft.isVisible = iconsVisibilityType == 0 || iconsVisibilityType == 2
                        // Any value other than 0, 1 or 2 hides both icons.
                        binding.iconRight.isVisible = iconsVisibilityType == 1 || iconsVisibilityType == 2
                    }

                    SearchFieldAttrs.maxLines -> binding.text.maxLines = typedArray.getInt(attr, 1)
                    SearchFieldAttrs.inputType -> binding.text.inputType = typedArray.getInt(attr, InputType.TYPE_NULL)
                    SearchFieldAttrs.maxLength -> {
                        val maxLength = typedArray.getInt(attr, -1)
                        // Negative or missing values keep the existing filters; otherwise the
                        // filter array is replaced by one length filter.
                        if (maxLength >= 0) {
                            binding.text.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                        }
                    }

                    SearchFieldAttrs.fontStyle -> {
                        val fontId = typedArray.getInt(attr, 0)
                        // Only font style 1 changes the typeface; other values keep the default.
                        if (fontId == 1) {
                            binding.text.typeface =
                                ResourcesCompat.getFont(context, FontIds.textFont)
                        }
                    }
                }
            }
            typedArray.recycle()
        }
    }

    private fun animateSlideIn(
        view: View,
        duration: Long = 175,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        // Offset of the view's full height plus its vertical margins, negative so it points up.
        // For example, height 56, top margin 8 and bottom margin 4 give -68.
        val distance =
            -view.height - ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)

        val slideUpAnimator =
            ObjectAnimator.ofFloat(view, "translationY", distance.toFloat(), 0f).apply {
                this.duration = duration
                addListener(ShowAnimatorListener(callback))
            }

        slideUpAnimator.start()
    }

    private fun animateSlideOut(
        view: View,
        duration: Long = 175,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        val distance =
            -view.height - ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)

        val slideDownAnimator =
            ObjectAnimator.ofFloat(view, "translationY", 0f, distance.toFloat()).apply {
                this.duration = duration
                addListener(HideAnimatorListener(callback))
            }

        slideDownAnimator.start()
    }

    fun attachToRecyclerView(
        recyclerView: RecyclerView,
        onSearchDismiss: (() -> Unit)? = null,
    ) {
        this.onSearchDismiss = onSearchDismiss
        // A 50 dp threshold, converted to pixels, is passed with updateVisibility as the callback.
        recyclerView.addOnScrollListener(ScrollThresholdListener(context.dpToPx(50f).toFloat(), ::updateVisibility))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Margins can only be read once the view has layout params from its parent, so they are
        // adjusted on attach.
        updateLayoutMargins()
    }

    fun updateVisibility(visible: Boolean) {
        if (visible) {
            show()
        } else {
            hide()
        }
    }

    private fun animateIconSwap(visible: Boolean, clearIcon: View, rightIcon: View) {
        // A false value fades the clear icon out and the right icon in; true does the reverse.
        // Both animators start together.
        if (!visible) {
            outAnimator.setTarget(clearIcon)
            inAnimator.setTarget(rightIcon)
            outAnimator.start()
            inAnimator.start()
        } else {
            outAnimator.setTarget(rightIcon)
            inAnimator.setTarget(clearIcon)
            outAnimator.start()
            inAnimator.start()
        }
    }

    private fun setClearButtonVisible(visible: Boolean) {
        // Acts only on an actual change, and never when the input type is exactly text plus
        // password, so the clear icon never replaces the right icon in that mode.
        if (clearButtonVisible != visible && binding.text.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            clearButtonVisible = visible
            animateIconSwap(visible, binding.iconClear, binding.iconRight)
        }
    }

    private fun setHintStr(string: String?) {
        binding.text.hint = string
    }

    private fun setTextStr(string: String?) {
        binding.text.setText(string)
    }

    fun show() {
        // The guard drops calls during a running slide or when searchVisible is already true.
        if (!searchVisible && !animating) {
            animating = true
            // Moves the view from rest up by its height plus margins; the completion lambda
            // ignores the cancel flag.
            animateSlideOut(this) {
                searchVisible = true
                animating = false
            }
        }
    }

    fun hide() {
        if (searchVisible && !animating) {
            animating = true
            // Brings the view back to rest, then resets the state and calls onSearchDismiss.
            animateSlideIn(this) {
                searchVisible = false
                animating = false
                onSearchDismiss?.invoke()
            }
        }
    }

    fun clearText() {
        binding.text.text?.clear()
    }

    override fun clearFocus() {
        // Also clears the EditText, which holds the focus inside this view.
        super.clearFocus()
        binding.text.clearFocus()
    }

    fun setHint(string: String?) {
        setHintStr(string)
    }

    fun setHintColor(color: Int) {
        binding.text.setHintTextColor(color)
    }

    fun setHint(@StringRes res: Int) {
        setHintStr(context.getString(res))
    }

    fun setIcon(@DrawableRes res: Int) {
        getIcon().apply {
            setImageResource(res)
            // -1 hides the chosen icon, which matches the default passed by the attribute handler.
            isVisible = res != -1
        }
    }

    fun setIconClearTint(color: Int) {
        binding.iconClear.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setIconLeft(@DrawableRes res: Int) {
        binding.iconLeft.apply {
            setImageResource(res)
            isVisible = res != -1
        }
    }

    fun setIconLeftTint(color: Int) {
        binding.iconLeft.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setIconRight(@DrawableRes res: Int) {
        binding.iconRight.apply {
            setImageResource(res)
            isVisible = res != -1
        }
    }

    fun setIconRightTint(color: Int) {
        binding.iconRight.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setIconTint(color: Int) {
        getIcon().colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setInputBackgroundColor(int: Int) {
        binding.inputCard.setCardBackgroundColor(int)
    }

    fun setTextColor(int: Int) {
        binding.text.setTextColor(int)
    }

    private class ShowAnimatorListener(
        private val callback: ((Boolean) -> Unit)?,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Passes false when the animation ends.
         */
        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            // Passes true on cancel.
            callback?.invoke(true)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private class HideAnimatorListener(
        private val callback: ((Boolean) -> Unit)?,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            callback?.invoke(true)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    companion object
}
