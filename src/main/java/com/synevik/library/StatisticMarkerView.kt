/*
 * Fills the marker's text with the highlighted bar's y value before the base class refreshes it.
 * The value is truncated toward zero, so 12.9 shows as "12".
 */
package com.synevik.library

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.obrerex.tonadriver.R

/**
 * Shows the value of the tapped bar above it.
 */
class StatisticMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: BarEntry, highlight: Highlight) {
        // If the layout has no view with this id, the text is simply left unset.
        findViewById<AppCompatTextView>(R.id.text_view_marker_value)?.text = e.y.toInt().toString()
        super.refreshContent(e, highlight)
    }
}
