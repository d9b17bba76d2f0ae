package com.synevik.library

/**
 * The driver's statistics of the current month, as the full-time home shows them.
 */
data class UserStatistics(
    val currentMonthTrips: Int,
    val driverEarnedMoneyInCurrentMonth: Int,
    val driverWorkingDaysInCurrentMonth: Int,
    val driverDistanceInCurrentMonth: Int
)
