package com.synevik.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A wheel of items: the selected item in the middle, its neighbours above and below in a lighter
 * colour. Dragging up or down moves the selection one row per item height and tells the listener.
 */
open class WheelPicker<T> @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface WheelPickerListener<T> {
        fun onItemSelected(item: T, i: Int)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.scaledDensity * 18
    }
    private val itemHeight = paint.textSize * 2
    private var listener: WheelPickerListener<T>? = null
    private var dragStartY = 0f
    private var dragStartPosition = 0

    /** The widest text an item may have; the view is measured to fit it. */
    var itemMaximumWidthText: String? = null

    var selectedPosition = 0
        private set

    var dataList: List<T> = emptyList()
        set(value) {
            field = value
            selectedPosition = selectedPosition.coerceIn(0, (value.size - 1).coerceAtLeast(0))
            invalidate()
        }

    fun setOnWheelChangeListener(listener: WheelPickerListener<T>?) {
        this.listener = listener
    }

    /** Selects the item at [position] (kept inside the list); there is no animation to run. */
    fun scrollToPosition(position: Int, animate: Boolean) {
        if (dataList.isEmpty()) return
        selectedPosition = position.coerceIn(0, dataList.size - 1)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paint.measureText(itemMaximumWidthText ?: "0000").roundToInt() + paddingLeft + paddingRight
        val height = (itemHeight * VISIBLE_ROWS).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f - (paint.descent() + paint.ascent()) / 2
        for (offset in -(VISIBLE_ROWS / 2)..(VISIBLE_ROWS / 2)) {
            val item = dataList.getOrNull(selectedPosition + offset) ?: continue
            paint.color = if (offset == 0) Color.BLACK else Color.GRAY
            canvas.drawText(item.toString(), width / 2f, centerY + offset * itemHeight, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = event.y
                dragStartPosition = selectedPosition
            }
            MotionEvent.ACTION_MOVE -> {
                scrollToPosition(dragStartPosition + ((dragStartY - event.y) / itemHeight).roundToInt(), false)
            }
            MotionEvent.ACTION_UP -> {
                dataList.getOrNull(selectedPosition)?.let { listener?.onItemSelected(it, selectedPosition) }
            }
        }
        return true
    }

    companion object {
        private const val VISIBLE_ROWS = 5
    }
}
