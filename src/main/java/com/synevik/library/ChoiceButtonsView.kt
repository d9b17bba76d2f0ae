/*
 * Shows a title above a row of three icon buttons and reports which button the user picks, with
 * one-based numbering. Touches on the button row go to an inner TouchHandler that exists only
 * while the view is attached to a window. On press and drag, the icon inside the button under the
 * finger is scaled up. On release, that button becomes the selection, the callback fires, and the
 * other buttons fade to half opacity. setCheckedId applies the same selection look from code
 * without calling the callback.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.synevik.library.core.options.design.HCChatAreaTheme
import kotlin.Unit

/**
 * onSelectAction is called only from a finished touch gesture, with the new one-based
 * selectedIndex, so 1, 2 or 3 for the left, middle and right buttons.
 */
class ChoiceButtonsView(
    context: Context,
    theme: HCChatAreaTheme,
    private val onSelectAction: (index: Int) -> Unit
) : LinearLayout(context) {

    /**
     * Created in onAttachedToWindow and dropped in onDetachedFromWindow, so it is null both before
     * the first attach and after a detach.
     */
    private var touchHandler: TouchHandler? = null
    private val backgroundColor = context.getColorCompat(theme.additionalMessagesBackgroundColor)
    /**
     * The title text colour is computed from the theme background by ColorUtils.getContrastColor,
     * so the text follows the theme colour.
     */
    private val textColor = ColorUtils.getContrastColor(backgroundColor)

    private var buttonsContainer: View? = null
    private var selectionPending: Boolean = false

    // One-based index of the selected button, -1 while nothing is selected
    var selectedIndex: Int = -1
        private set

    /**
     * These sizes are in dp and are converted with dpToPx when the child views are built. They are
     * declared above the init block, so their defaults are already set when buildLayout runs.
     * Changing them after construction does not resize views that already exist.
     */
    var cardRadius: Int = 4
    var iconSize: Int = 48
    var iconContainerSize: Int = 90
    var titleMarginHorizontal: Int = 8
    var titleContainerMarginVertical: Int = 10
    var buttonsContainerPaddingHorizontal: Int = 0
    var buttonsContainerPaddingVertical: Int = 10
    var mainContainerPaddingVertical: Int = 10
    var marginHorizontal: Int = 18
    var marginVertical: Int = 0

    init {
        setBackgroundColor(Color.TRANSPARENT)

        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The view is at least 56 dp tall even when its children measure smaller.
        minimumHeight = context.dpToPx(56)
        initViews()
    }

    /**
     * Adds the buttons in the order left, middle, right. Their child indices 0, 1 and 2 therefore
     * map to selectedIndex values 1, 2 and 3.
     */
    private fun View.createButtonsContainer(): View = LinearLayout(context).apply {
        context.dpToPx(marginVertical).let { margin ->
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, margin, 0, margin)
                }
        }
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        context.dpToPx(buttonsContainerPaddingHorizontal).also {
            setPadding(it, 0, it, 0)
        }
        addView(
            createIconButton(HcDrawableRes.choiceIconLeft)
        )
        addView(
            createIconButton(HcDrawableRes.choiceIconMiddle)
        )
        addView(
            createIconButton(HcDrawableRes.choiceIconRight)
        )
    }

    /**
     * Each button is a square FrameLayout of iconContainerSize dp with an iconSize dp image
     * centred in it. With the defaults, that is a 48 dp icon in a 90 dp square, with
     * titleMarginHorizontal dp of space on each side.
     */
    private fun createIconButton(
        @DrawableRes drawableRes: Int
    ): View {
        val iconSize = context.dpToPx(iconSize)
        val backgroundSize = context.dpToPx(iconContainerSize)
        val containerMargin = context.dpToPx(titleMarginHorizontal)
        val imageView = AppCompatImageView(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    iconSize,
                    iconSize,
                    Gravity.CENTER
                )
            setImageResource(drawableRes)
        }
        return FrameLayout(context).apply {
            layoutParams =
                LayoutParams(
                    backgroundSize,
                    backgroundSize
                ).apply {
                    setMargins(containerMargin, 0, containerMargin, 0)
                }
            addView(
                imageView
            )
            // highlightChildAt uses this tag to tell a button from any other child, so only tagged
            // children can become pressedView.
            tag = CHILD_TAG
        }
    }

    private fun View.createTitleView(): TextView = AppCompatTextView(context).apply {
        val margin = context.dpToPx(titleContainerMarginVertical)
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                setMargins(0, margin, 0, margin)
            }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER
        typeface = ResourcesCompat.getFont(context, ResourceIds.resourceIdThird)
        isAllCaps = true
        setText(R.string.hc_want_to_have)
        setTextColor(textColor)
    }

    private fun initViews() {
        buildLayout()
    }

    /**
     * The button row is built first but the title is added first. Because the layout is vertical,
     * the title sits above the buttons.
     */
    private fun buildLayout() {
        buttonsContainer = createButtonsContainer()
        addView(
            createTitleView()
        )
        addView(buttonsContainer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchHandler = TouchHandler()
        // The listener is set on the row container, so touch coordinates are in the same space as
        // each button's left, top, right and bottom.
        buttonsContainer?.setOnTouchListener(touchHandler)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The touch state is cleared on detach. A later attach builds a fresh TouchHandler with no
        // pressed button.
        buttonsContainer?.setOnTouchListener(null)
        touchHandler?.clearPressedView()
        touchHandler = null
    }

    /**
     * Takes a one-based index. Null, or an index with no matching child such as 0 or 4, changes
     * nothing.
     */
    fun setCheckedId(index: Int?) {
        if (index == null) return
        val container = buttonsContainer as? ViewGroup ?: return
        container.getChildAtOrNull(index - 1)?.let { view ->
            selectedIndex = index
            // If called before the view is attached, selectedIndex is still updated but no scaling
            // or fading is applied.
            touchHandler?.selectView(container, view)
        }
    }

    companion object {
        private const val CHILD_TAG = "child_tag"
    }

    /**
     * Tracks the button under the finger during a gesture and turns a release over a button into a
     * selection.
     */
    private inner class TouchHandler : OnTouchListener {
        private var pressedView: View? = null

        /**
         * Gives the zero-based child index of the current selection. When nothing is selected
         * (selectedIndex is -1), it is -2, which never matches a child index.
         */
        private val previousIndex: Int
            get() = selectedIndex - 1

        private fun selectChild(index: Int) {
            selectedIndex = index + 1
        }

        private fun fadeOut(view: View) {
            view.animate()
                .alpha(0.5f)
                .setDuration(220)
                .start()
        }

        /**
         * Scales only the ImageView children of the given button, not the button frame itself.
         * Passing null or a non-group does nothing.
         */
        private fun setChildrenHighlight(container: View?, isHighlighted: Boolean) {
            val group = container as? ViewGroup ?: return
            if (isHighlighted) {
                group.children.filterIsInstance<ImageView>().forEach { it.enlargeView() }
            } else {
                group.children.filterIsInstance<ImageView>().forEach { it.resetScale() }
            }
        }

        // Moves the highlight to the tagged button under the given point
        private fun highlightChildAt(
            container: ViewGroup,
            x: Float,
            y: Float
        ) {
            // Finds the first child whose bounds contain the point, edges included. If no child
            // contains it, the result is -1, and getChildAt(-1) returns null, so pressedView stays
            // as it was.
            val highlightedIndex = container.children.indexOfFirst {
                val left = it.left
                val top = it.top
                val right = it.right
                val bottom = it.bottom

                left <= x && x <= right && top <= y && y <= bottom
            }

            // Shrinks the icon of the previously pressed button unless that button is the current
            // selection, which keeps its enlarged icon.
            if (container.indexOfChild(pressedView) != previousIndex) {
                setChildrenHighlight(pressedView, false)
            }
            val child = container.getChildAt(highlightedIndex)
            if (child?.tag == CHILD_TAG) {
                pressedView = child
                setChildrenHighlight(pressedView, true)
            }
        }

        /**
         * The chosen button is set straight to full opacity, while every other child animates to
         * 0.5 alpha over 220 ms.
         */
        private fun dimOtherChildren(
            container: ViewGroup,
            selectedView: View?
        ) {
            selectedView?.alpha = 1.0f
            container.children.forEach {
                if (it != selectedView) fadeOut(it)
            }
        }

        private fun hitTest(child: View?, x: Float, y: Float): Boolean {
            child ?: return false
            val left = child.left
            val top = child.top
            val right = child.right
            val bottom = child.bottom

            return left <= x && x <= right && top <= y && y <= bottom
        }

        private fun View.resetScale() {
            // Cancels any running scale animation first, so an enlarge still in progress cannot
            // end after the reset.
            animate().cancel()
            animate().apply {
                scaleX(1f)
                scaleY(1f)
                setDuration(220)
                start()
            }
        }

        private fun View.enlargeView() {
            animate().apply {
                scaleX(1.15f)
                scaleY(1.15f)
                setDuration(220)
                start()
            }
        }

        fun clearPressedView() {
            pressedView = null
        }

        /**
         * Unlike a touch, this scales the whole button frame rather than its inner icon, then dims
         * the other buttons.
         */
        fun selectView(container: ViewGroup, child: View?) {
            child?.enlargeView()
            dimOtherChildren(container, child)
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val container = v as? ViewGroup ?: return false
            val x = event.x
            val y = event.y
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressedView = null
                    // Returning true on ACTION_DOWN keeps the later MOVE and UP events of this
                    // gesture coming to the container.
                    highlightChildAt(container, x, y)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // While the finger stays inside the pressed button, nothing is recomputed.
                    // Only leaving that button triggers a new hit test.
                    val isPointerOverView = hitTest(pressedView, x, y)

                    if (pressedView != null && isPointerOverView) {
                        false
                    } else {
                        highlightChildAt(
                            container,
                            x,
                            y
                        )
                        true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // For example, with selectedIndex 2 and a release on child 0, the previous
                    // zero-based index 1 is saved first. selectChild then makes selectedIndex 1,
                    // the callback receives 1, and child 1's icon is shrunk. If pressedView is
                    // null, indexOfChild returns -1 and nothing is selected.
                    val index = container.indexOfChild(pressedView)
                    if (index >= 0) {
                        val previousIndex = previousIndex
                        selectChild(index)
                        onSelectAction.invoke(selectedIndex)
                        setChildrenHighlight(pressedView, true)
                        setChildrenHighlight(container.getChildAtOrNull(previousIndex), false)
                        selectionPending = true
                        dimOtherChildren(container, pressedView)
                        // performClick runs any click listener and accessibility click handling of
                        // the released button after the visual update.
                        pressedView?.performClick()
                    }
                    false
                }
                MotionEvent.ACTION_CANCEL -> {
                    // This local shadows the property. It holds the pressed button's index, while
                    // this.previousIndex holds the selected button's index.
                    val previousIndex = container.indexOfChild(pressedView)
                    if (previousIndex >= 0 && this.previousIndex != previousIndex) {
                        setChildrenHighlight(container.getChildAtOrNull(previousIndex), false)
                    }
                    // With no selection, the pressed button is forgotten. With a selection,
                    // pressedView is kept.
                    if (this.previousIndex < 0) {
                        pressedView = null
                    }
                    false
                }
                else -> false
            }
        }
    }
}
