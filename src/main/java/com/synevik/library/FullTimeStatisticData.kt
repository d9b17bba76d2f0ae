package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * One statistic of the full-time home: its value, text, icon and scene layout.
 */
data class FullTimeStatisticData(
    val value: Int,
    val statisticText: UiText,
    val icon: Int,
    val layout: Int
)
