/*
 * Holds immutable query options keyed by an integer type. minValue and maxValue default to -1, and
 * the other fields default to zero, false or null.
 */
package com.synevik.library

class QueryParams(
    val type: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val minValue: Int = -1,
    val maxValue: Int = -1,
    val offset: Int = 0,
    val limit: Int = 0,
    val checked: Boolean = false,
    val selected: Boolean = false,
    val expanded: Boolean = false
) {

    companion object
}
