// Stand-in for MPAndroidChart (not served): a bar's position and value.
package com.github.mikephil.charting.data

open class BarEntry(val x: Float, val y: Float)
