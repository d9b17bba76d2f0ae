/*
 * A BottomSheetDialog that opens fully expanded and can set its sheet width from a dimension
 * resource. onCreate adjusts the window views and the width; show then posts the expansion.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrerex.tonadriver.R
import com.google.android.material.R as MaterialR

class ExpandedBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turning off fitsSystemWindows stops the container and coordinator from taking system-bar
        // insets as padding.
        window?.let {
            it.findViewById<View?>(MaterialR.id.container)?.fitsSystemWindows = false
            it.findViewById<View?>(MaterialR.id.coordinator)?.fitsSystemWindows = false
        }

        findViewById<View?>(MaterialR.id.design_bottom_sheet)?.let { view ->
            val lp = view.layoutParams
            val width = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
            // A width of zero or less leaves the sheet's existing width unchanged.
            if (width > 0) lp.width = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
            view.layoutParams = lp
        }

    }

    override fun show() {
        super.show()

        // Posting runs the expansion from the view's message queue after show returns, rather than
        // inside it.
        findViewById<View>(MaterialR.id.design_bottom_sheet)?.let { view ->
            view.post(ExpandSheetRunnable(view))
        }
    }

}
