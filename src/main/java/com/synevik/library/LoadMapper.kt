package com.synevik.library

import com.obrerex.shared.data.api.response.LoadDataApi
import com.obrerex.shared.data.api.response.LoadRequestData
import com.obrerex.shared.data.api.response.TimePartStatisticApi

class LoadMapper(private val prefs: AppPreferences) {

    /**
     * Shared zero statistic returned whenever no statistic data arrives, so callers never receive
     * null.
     */
    private val origin = LoadStatistic(0, 0)

    private fun toRequestAddress(address: LoadRequestData.Data.Address): RequestData.AddressData {
        return RequestData.AddressData(address.city, address.lat, address.lng)
    }

    /**
     * When activeBid is null, shouldStart falls back to false, distanceToPickup to 0, and pickup
     * and bidStatus stay null. Currency comes from prefs, not from the API data, and delivery is
     * always empty.
     */
    private fun toLoad(data: LoadDataApi.Data): PageLoad {
        // The first waypoint supplies the notes text. With no waypoints it is null and notes
        // becomes an empty string.
        val waypoint = data.waypoints.firstOrNull()
        return PageLoad(
            id = data.id,
            price = data.price,
            isTbd = data.isTbd,
            distance = data.distance,
            truck = data.truck,
            volume = data.volume,
            volumeUnit = data.volumeUnit,
            lifts = data.lifts,
            weight = data.weight,
            temperature = data.temperature.toInt(),
            temperatureUnit = data.temperatureUnit,
            details = data.details,
            requests = data.waypoints.map { mapWaypoint(it) },
            stage = data.stage,
            status = data.status,
            displayId = data.displayId,
            vehicleType = data.vehicleType,
            shouldStart = data.activeBid?.shouldStart ?: false,
            currency = prefs.currency,
            countryIso = data.countryIso,
            notes = (if (waypoint?.name.isNullOrEmpty()) waypoint?.address else waypoint?.name) ?: "",
            delivery = emptyList(),
            pickup = data.activeBid?.pickup,
            bidStatus = data.activeBid?.status,
            distanceToPickup = data.activeBid?.distanceToPickup?.toInt() ?: 0,
            company = data.company?.let { mapCompany(it, data.user) }
        )
    }

    private fun mapWaypoint(waypoint: LoadDataApi.Data.Waypoint): PageLoad.Waypoint {
        return PageLoad.Waypoint(
            waypoint.id,
            waypoint.name,
            waypoint.address,
            waypoint.latitude,
            waypoint.longitude,
            waypoint.date
        )
    }

    /**
     * A null input yields the shared zero statistic rather than a new object.
     */
    private fun toPoint(data: TimePartStatisticApi.Data?): LoadStatistic {
        return data?.let {
            LoadStatistic(
                data.driverCount,
                data.loadCount
            )
        } ?: origin
    }

    /**
     * A missing user gives empty strings for every contact field, while the company name is still
     * kept.
     */
    private fun mapCompany(
        company: LoadDataApi.Data.Company,
        user: LoadDataApi.Data.User?
    ) = PageLoad.Company(
        company.name,
        user?.firstName ?: "",
        user?.lastName ?: "",
        user?.phone ?: "",
        user?.email ?: ""
    )

    fun convertPoint(data: TimePartStatisticApi.Data?) = toPoint(data)

    fun toRequest(data: LoadRequestData.Data): RequestData {
        // A fresh day list is built on every call. Each day is selected only if it appears in
        // data.dates, so every other day is reset to unselected and duplicate dates change
        // nothing.
        val days = DaysProvider().getDays().apply {
            val dates = data.dates
            forEach {
                it.isSelected = dates.contains(it.day)
            }
        }
        return RequestData(
            fromAddress = toRequestAddress(data.fromAddress),
            toAddress = data.toAddress?.let { toRequestAddress(it) },
            days = days,
            token = prefs.token,
            radiusFrom = data.fromRadius,
            radiusTo = data.toRadius,
            notificationEnabled = prefs.notificationEnabled,
            notificationDuration = prefs.notificationDuration
        )
    }

    fun toLoadModel(apiLoad: LoadDataApi.Data) = toLoad(apiLoad)
}
