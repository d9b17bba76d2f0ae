// Stand-in for MPAndroidChart (not served): the axis settings the charts are given.
package com.github.mikephil.charting.components

open class AxisBase {
    var isEnabled: Boolean = true
    var labelsDrawn = true
    var gridLinesDrawn = true
    var axisLineDrawn = true

    /**
     * These flags are only stored; this stub draws no labels, grid or axis lines, unlike
     * MPAndroidChart.
     */
    fun setDrawLabels(enabled: Boolean) { labelsDrawn = enabled }
    fun setDrawGridLines(enabled: Boolean) { gridLinesDrawn = enabled }
    fun setDrawAxisLine(enabled: Boolean) { axisLineDrawn = enabled }
}

class XAxis : AxisBase()

class YAxis : AxisBase() {
    var gridLinesBehindData = true
    var zeroLineDrawn = false

    fun setDrawGridLinesBehindData(enabled: Boolean) { gridLinesBehindData = enabled }
    fun setDrawZeroLine(enabled: Boolean) { zeroLineDrawn = enabled }
}

class Legend {
    var isEnabled: Boolean = true
}

class Description
