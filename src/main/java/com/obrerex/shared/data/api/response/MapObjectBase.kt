/*
 * Holds one map point read by kotlinx.serialization: coordinates, name, address, a category and
 * attributes. Any JSON key that is absent takes its default of zero or empty, and address stays
 * mutable after decoding.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
open class MapObjectBase(
    val id: Int = 0,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val name: String = "",
    var address: String = "",
    val category: Category = Category(0, ""),
    val attributes: List<Attribute> = listOf()
) {

    @Serializable
    data class Category(
        val id: Int,
        val name: String
    )

    @Serializable
    data class Attribute(
        val id: Int,
        val name: String
    )

}
