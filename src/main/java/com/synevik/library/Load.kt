/*
 * Describes one freight load: its dimensions, price, payment and bid state, route points and
 * optional company contact.
 */
package com.synevik.library

/**
 * adapterType implements IntValueHolder and defaults to 1. Because this is a data class, equals
 * and hashCode include the var properties, so changing one alters the hash of an instance already
 * used as a set element or map key.
 */
data class Load(
    val capacity: Double,
    var distance: Double,
    val duration: Double,
    val height: Double,
    val volume: Double,
    val id: String,
    val deep: Double,
    val name: String,
    var price: Int,
    val truckBody: String,
    val loadingTypes: List<String>,
    val truckParameters: List<String>,
    val points: List<Point>,
    val width: Double,
    var isFav: Boolean,
    var isCash: Boolean,
    var paymentType: String,
    var isBidCancel: Boolean?,
    val dateFormat: String,
    val createdAt: String,
    val pickUpDate: String,
    var googleEncodedRoute: List<String>,
    val activeBidId: Int?,
    val activeBidStatus: Int?,
    val activeBidPrice: Int,
    var company: Company?, override var adapterType: Int = 1
) : IntValueHolder {
    data class Company(
        val companyName: String,
        val firstName: String,
        val lastName: String,
        var phone: String,
        var photo: String
    )

    data class Point(
        val city: String,
        val dateFrom: String,
        val dateTo: String,
        val lat: Double,
        val lng: Double,
        val name: String
    )

    companion object
}
