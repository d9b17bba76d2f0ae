package com.synevik.library

/**
 * One category chip of the map screen: its type id, icon and title, and whether it is the chosen one.
 */
data class MapItem(
    val id: Int,
    val iconRes: Int,
    val titleRes: Int,
    var isSelected: Boolean = false,
)
