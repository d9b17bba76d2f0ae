package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandedBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            // Clearing fitsSystemWindows on both containers stops them from applying system bar
            // insets as padding.
            it.findViewById<View?>(DialogIds.outerContainer)?.fitsSystemWindows = false
            it.findViewById<View?>(DialogIds.innerContainer)?.fitsSystemWindows = false
        }

        findViewById<View?>(ViewIds.bottomSheet)?.let { view ->
            val lp = view.layoutParams
            val width = context.resources.getDimensionPixelSize(Dimens.sheetWidth)
            // A zero dimension leaves the default sheet width unchanged.
            if (width > 0) lp.width = context.resources.getDimensionPixelSize(Dimens.sheetWidth)
            view.layoutParams = lp
        }

    }

    override fun show() {
        super.show()

        // Posted so the sheet expands after show() returns and the view is in the hierarchy.
        findViewById<View>(ViewIds.bottomSheet)?.let { view ->
            view.post(ExpandSheetRunnable(view))
        }
    }

}
