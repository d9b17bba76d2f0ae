/*
 * Orders gas station locations by ascending distanceTo using compareValues, which places nulls
 * first if the type allows them.
 */
package com.synevik.library

class SortByValueComparator : Comparator<GasStationLocation> {
    override fun compare(o1: GasStationLocation, o2: GasStationLocation): Int =
        compareValues(
            o1.distanceTo,
            o2.distanceTo
        )
}
