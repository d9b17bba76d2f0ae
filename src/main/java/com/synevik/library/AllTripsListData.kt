/*
 * Holds the list of trips together with a separate count of active trips.
 */
package com.synevik.library

data class AllTripsListData(val allTrips: List<Trip>, val activeTripsCount: Int)
