// Stand-in for MPAndroidChart (not served): the entries of one series with their bar colours.
package com.github.mikephil.charting.data

import android.graphics.Color

class BarDataSet(val entries: List<BarEntry>, val label: String?) {
    var barColors: List<Int> = listOf(Color.GRAY)
        private set
    var highLightColor: Int = Color.BLACK
    var highLightAlpha: Int = 120

    fun setColors(colors: List<Int>) {
        barColors = colors
    }

    fun getColor(index: Int): Int = barColors[index % barColors.size]
}
