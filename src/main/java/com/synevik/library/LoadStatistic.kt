package com.synevik.library

/**
 * The part-time statistic: drivers online and loads available.
 */
data class LoadStatistic(val driverCount: Int, val loadCount: Int)
