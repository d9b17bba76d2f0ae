/*
 * Plain data holder for one statistic row; value and meta have defaults.
 */
package com.synevik.library

data class DetailStatisticItemUi(
        val percent: Int,
        val value: Int = 0,
        val meta: List<String> = emptyList(),
        val title: Int,
        val category: Int
)
