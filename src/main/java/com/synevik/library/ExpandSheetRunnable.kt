/*
 * When run, sets the bottom sheet behavior found on the view to expanded.
 */
package com.synevik.library

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ExpandSheetRunnable(private val view: View) : Runnable {
    override fun run() {
        val behavior = BottomSheetBehavior.from(view)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
