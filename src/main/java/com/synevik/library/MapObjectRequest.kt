package com.synevik.library

/**
 * What the add/edit screen saves: the fields of a map object, its category and the chosen attribute ids.
 */
data class MapObjectRequest(
    val lat: Double,
    val lng: Double,
    val address: String,
    val name: String,
    val phone: String,
    val website: String,
    val email: String,
    val workHours: String,
    val categoryId: Int,
    val attrIds: List<Int>,
)
