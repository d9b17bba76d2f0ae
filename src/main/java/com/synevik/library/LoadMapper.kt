/*
 * Converts API response objects into the app's load, request and statistic models. The public
 * entry points toLoadModel, toRequest and convertPoint hand the data to private helpers for
 * waypoints, company contacts and addresses. The date format, distance units and country id are
 * not in the API data, so they are read from prefs on each call and results follow the current
 * preference values.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.LoadDataApi
import com.obrerex.shared.data.api.response.LoadRequestData
import com.obrerex.shared.data.api.response.TimePartStatisticApi

class LoadMapper(private val prefs: AppPreferences) {

    /**
     * toPoint returns this for every null input, so all such calls share one zero-valued instance
     * instead of each getting a new one.
     */
    private val origin = LoadStatistic(0, 0)

    private fun toRequestAddress(address: LoadRequestData.Data.Address): RequestData.AddressData {
        // The arguments are positional, so their order must match the AddressData constructor's
        // city, lat, lng parameters.
        return RequestData.AddressData(address.city, address.lat, address.lng)
    }

    /**
     * When activeBid is null, isBidCancel, activeBidId and activeBidStatus stay null and the bid
     * price is 0. The date format comes from prefs, not from the API data, and the route is
     * always empty.
     */
    private fun toLoad(data: LoadDataApi.Data): PageLoad {
        // The first waypoint supplies the pick-up date. With no waypoints it is an empty string.
        val waypoint = data.waypoints.firstOrNull()
        return PageLoad(
            capacity = data.capacity,
            distance = data.distance,
            duration = data.duration,
            height = data.height,
            volume = data.volume,
            id = data.id,
            deep = data.deep,
            name = data.name,
            price = data.price.toInt(),
            truckBody = data.truckBodyId,
            loadingTypes = data.loadingTypeIds,
            truckParameters = data.truckParameters,
            points = data.waypoints.map { mapWaypoint(it) },
            width = data.width,
            isFav = data.isFav,
            isCash = data.isCash,
            paymentType = data.paymentType,
            isBidCancel = data.activeBid?.isBidCancel,
            dateFormat = prefs.getDateFormat(),
            createdAt = data.createdAt,
            pickUpDate = waypoint?.dateFrom ?: "",
            googleEncodedRoute = emptyList(),
            activeBidId = data.activeBid?.id,
            activeBidStatus = data.activeBid?.status,
            activeBidPrice = data.activeBid?.price?.toInt() ?: 0,
            company = data.company?.let { mapCompany(it, data.user) }
        )
    }

    /**
     * The fields are passed by position, so reordering the Load.Point constructor parameters would
     * silently swap values such as dateFrom and dateTo, or lat and lng.
     */
    private fun mapWaypoint(waypoint: LoadDataApi.Data.Waypoint): Load.Point {
        return Load.Point(
            waypoint.city,
            waypoint.dateFrom,
            waypoint.dateTo,
            waypoint.lat,
            waypoint.lng,
            waypoint.name
        )
    }

    private fun toPoint(data: TimePartStatisticApi.Data?): LoadStatistic {
        return data?.let {
            LoadStatistic(
                data.driverCount,
                data.loadCount
            )
        } ?: origin
    }

    /**
     * A missing user still yields a company, with empty strings for first name, last name, phone
     * and photo. toLoad calls this only when company is non-null.
     */
    private fun mapCompany(
        company: LoadDataApi.Data.Company,
        user: LoadDataApi.Data.User?
    ) = Load.Company(
        company.name,
        user?.firstName ?: "",
        user?.lastName ?: "",
        user?.phone ?: "",
        user?.photo ?: ""
    )

    fun convertPoint(data: TimePartStatisticApi.Data?) = toPoint(data)

    fun toRequest(data: LoadRequestData.Data): RequestData {
        // A new day list is built on each call, and each day is marked selected only if data.dates
        // holds its value. Dates that match no day are ignored, and every other day ends up
        // unselected.
        val days = DaysProvider().getDays().apply {
            val dates = data.dates
            forEach {
                it.isSelected = dates.contains(it.value)
            }
        }
        return RequestData(
            addressFrom = toRequestAddress(data.fromAddress),
            addressTo = data.toAddress?.let { toRequestAddress(it) },
            dayDataList = days,
            distanceMeasurementUnits = prefs.getMeasureDistance(),
            radiusFrom = data.fromRadius,
            radiusTo = data.toRadius,
            countryId = prefs.getCountryId(),
            isNotifyUserAboutNewLoads = data.notify
        )
    }

    fun toLoadModel(apiLoad: LoadDataApi.Data) = toLoad(apiLoad)
}
