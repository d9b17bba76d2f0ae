/*
 * Request inputs: a required origin and an optional destination, each titled with coordinates,
 * plus days, radii, units, country and a notification flag.
 */
package com.synevik.library

data class RequestData(
    var addressFrom: AddressData,
    var addressTo: AddressData?,
    val dayDataList: List<DayData>,
    val distanceMeasurementUnits: String,
    var radiusFrom: Int,
    var radiusTo: Int,
    val countryId: String,
    val isNotifyUserAboutNewLoads: Boolean) {

    data class AddressData(
        var title: String,
        var lat: Double,
        var lng: Double
    )
}
