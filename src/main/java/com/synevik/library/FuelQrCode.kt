/*
 * Plain data model for a fuel QR code. It carries the current and full amounts, fuel type, price
 * per liter, gas station branding, the departments listed for the code, and its history of
 * entries.
 */
package com.synevik.library

data class FuelQrCode(
    val amount: Int,
    val code: String,
    val createdAt: String,
    val departments: List<Department>,
    val fuelType: String,
    val fullAmount: Int,
    val history: List<History>,
    val pricePerLiter: Double,
    val gasStationColor: String,
    val gasStationLogo: String,
    val gasStationName: String,

) {
    /**
     * A history entry may have no department, so department is nullable here, unlike in the
     * departments list.
     */
    data class History(
        val amount: Int,
        val createdAt: String,
        val department: Department?,
    )

    data class Department(
        val lat: Double,
        val lng: Double,
        val name: String,
    )
}
