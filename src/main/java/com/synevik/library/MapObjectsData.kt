/*
 * Holds a latitude and longitude, a radius, and lists of category and attribute ids.
 */
package com.synevik.library

internal data class MapObjectsData(val lat: Double, val lng: Double, val radius: Int,
                          val categoryId: List<Int>, val attrs: List<Int>)
