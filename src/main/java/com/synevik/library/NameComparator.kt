/*
 * Orders countries by countryName; a null country or name sorts first.
 */
package com.synevik.library

import java.util.Comparator

class NameComparator: Comparator<Country> {
    override fun compare(o1: Country?, o2: Country?): Int {
        return compareValues(o1?.countryName, o2?.countryName)
    }

}
