// Stand-in for MPAndroidChart (not served): the data sets a bar chart draws.
package com.github.mikephil.charting.data

class BarData(vararg dataSets: BarDataSet) {
    val dataSets: List<BarDataSet> = dataSets.toList()
    /** Bar width as a share of one x step. */
    var barWidth: Float = 0.85f
    var valuesDrawn: Boolean = true
        private set

    fun setDrawValues(enabled: Boolean) {
        valuesDrawn = enabled
    }

    val yMax: Float get() = dataSets.flatMap { it.entries }.maxOfOrNull { it.y } ?: 0f
    val entryCount: Int get() = dataSets.maxOfOrNull { it.entries.size } ?: 0
}
