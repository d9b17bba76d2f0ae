package com.synevik.library

import android.location.Location

/** The location as a point of a route. */
fun Location.toRoutePoint() = RoutePoint(latitude, longitude)

/** The distance in metres between two locations. */
fun distanceBetween(from: Location, to: Location): Float = from.distanceTo(to)
