package com.synevik.library.utils.views.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

/**
 * A strip of the chat screen that opens to show its content and closes to nothing.
 */
open class HcExpandableLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val isExpanded: Boolean
        get() = isVisible

    /** Runs [onExpand] (which may swap the content) and opens the strip. */
    fun expand(onExpand: (() -> Unit)? = null) {
        // This runs before the strip shows, so swapped content is never seen in its old state.
        onExpand?.invoke()
        // The isVisible setter switches between VISIBLE and GONE, so a closed strip takes no
        // space, and isExpanded reads that same visibility.
        isVisible = true
    }

    fun collapse() {
        isVisible = false
    }

    /** Closes the strip, then runs [action]. */
    fun collapseThen(action: () -> Unit) {
        collapse()
        action()
    }
}
