package com.synevik.library

/**
 * The data representation of the body in detailed statistics
 * @param chartData List of data needed for the chart construction
 * @param statisticItems Items for statistics
 * @param isShowContainerStatisticIsEmpty Whether the empty statistics container is shown
 * @param isShowBarChart Whether the bar chart is shown
 * */
data class DetailStatisticUi(
    val chartData: List<Int>,
    val statisticItems: List<DetailStatisticItemUi>,
    val isShowContainerStatisticIsEmpty: Boolean,
    val isShowBarChart: Boolean
)
