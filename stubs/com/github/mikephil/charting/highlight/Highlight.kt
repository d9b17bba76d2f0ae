// Stand-in for MPAndroidChart (not served): the entry a touch selected and where it is drawn.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
