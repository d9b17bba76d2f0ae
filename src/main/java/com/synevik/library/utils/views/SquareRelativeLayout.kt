package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Height is forced to match the measured width, so the height given in XML is ignored.
 */
internal class SquareRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both dimensions to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
