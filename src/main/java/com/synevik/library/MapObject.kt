package com.synevik.library

import com.obrerex.shared.data.api.response.MapObjectBase

/**
 * A road object on the map (gas station, parking, ...). categoryId is its type (1 to 10); contacts and rating are
 * filled only from the detail response. distance is set by the screens, in km from the driver.
 */
data class MapObject(
    val id: Int,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val categoryId: Int,
    val attributes: List<MapObjectBase.Attribute>,
    val phone: String = "",
    val email: String = "",
    val website: String = "",
    val workHours: String = "",
    val rating: Float = 0f,
) {
    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode, copy or toString;
     * copy resets it to 0.
     */
    var distance: Float = 0f
}
