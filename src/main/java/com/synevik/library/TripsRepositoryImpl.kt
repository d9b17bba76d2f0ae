/*
 * Connects BackendApi calls to an in-memory trip cache. Network methods map each response's data
 * through TripMapper or toCorrespondence and wrap it in ApiResult together with the API error. The
 * cache holds trips keyed by id and the last correspondence list. The suspend methods never write
 * to it, so callers store results through replaceTrips, addTrip or saveCorrespondences. A null
 * cache means nothing was stored, which differs from an empty one.
 */
package com.synevik.library

import com.obrerex.shared.data.api.request.SendTaskData
import com.obrerex.shared.data.api.request.SendTripDocuments
import com.obrerex.shared.data.api.response.CorrespondenceApi
import com.obrerex.shared.data.api.response.UserPosition

internal class TripsRepositoryImpl(
    private val cargofyApi: BackendApi,
    private val mapperTrip: TripMapper,
) : TripRepository2 {
    /**
     * This is null until replaceTrips or addTrip runs, and null again after clearTrips, so trips
     * and getTripById then return null rather than empty.
     */
    private var tripsById: MutableMap<String, TripDetail>? = null
    private var cachedCorrespondences: List<Correspondence>? = null

    override fun replaceTrips(newMap: Map<String, TripDetail>) {
        // The map is copied into a mutable one, so later addTrip calls change this repository's
        // map and not the caller's.
        tripsById = newMap.toMutableMap()
    }

    override fun clearTrips() {
        tripsById = null
    }

    /**
     * A new list is built on each read, so later cache changes do not alter a list already
     * returned.
     */
    override val trips: List<TripDetail>?
        get() = tripsById?.values?.toList()

    override fun saveCorrespondences(newList: List<Correspondence>) {
        cachedCorrespondences = newList
    }

    override fun getCorrespondences(): List<Correspondence>? {
        return cachedCorrespondences
    }

    override fun getTripById(tripId: String): TripDetail? {
        return tripsById?.get(
            key = tripId,
        )
    }

    override suspend fun fullTimeStartWork(position: UserPosition): ApiResult<TripDetail?> {
        val result = cargofyApi.readyToWork(position)
        // Missing data yields a null value, and the API error is passed on as is.
        val trip = result.value?.data?.let { mapperTrip.mapTrip(it) }
        return ApiResult(
            value = trip,
            error = result.error,
        )
    }

    override suspend fun fetchCorrespondences(): ApiResult<List<Correspondence>> {
        val result = cargofyApi.getCorrespondences()
        // Missing data becomes an empty list, so value is never null here even when error is set.
        val correspondences = (result.value?.data ?: emptyList())
            .map(::toCorrespondence)
        return ApiResult(
            value = correspondences,
            error = result.error,
        )
    }

    override fun addTrip(tripDetail: TripDetail) {
        // The map is created on demand, so a trip added after clearTrips, or before any
        // replaceTrips, is still kept.
        if (tripsById == null) {
            tripsById = mutableMapOf()
        }
        // A trip with an existing id replaces the stored one.
        tripsById?.put(
            key = tripDetail.id,
            value = tripDetail,
        )
    }

    override suspend fun fetchTrip(tripId: String): TripDetail? {
        val request = cargofyApi.getTrip(tripId)
        // The API error is dropped, so null covers both a failed call and absent data.
        return request.value?.data?.let { mapperTrip.mapTrip(it) }
    }

    override suspend fun sendDocuments(
        trip: TripDetail,
        requestId: Int,
        comment: String,
    ): ApiResult<Offer.Correspondence?> {
        // The comment is sent as trackNumber and requestId as typeId.
        val sendData = SendTripDocuments(
            tripId = trip.id,
            typeId = requestId,
            trackNumber = comment,
        )
        val result = cargofyApi.sendDocuments(sendData)
        val correspondence = result.value?.data?.let { mapperTrip.mapCorrespondence(it) }
        return ApiResult(
            value = correspondence,
            error = result.error,
        )
    }

    override suspend fun sendReview(
        trip: TripDetail,
        rating: Int,
        comment: String,
    ): ApiResult<Offer.Review?> {
        val result = cargofyApi.sendReview(
            tripId = trip.id,
            rating = rating,
            comment = comment,
        )
        val review = result.value?.data?.let { mapperTrip.mapReview(it) }

        return ApiResult(
            value = review,
            error = result.error,
        )
    }

    override suspend fun changeTripStatus(tripId: String): ApiResult<TripDetail?> {
        val result = cargofyApi.changeTripStatus(tripId)
        return ApiResult(
            value = result.value?.data?.let(mapperTrip::mapTrip),
            error = result.error,
        )
    }

    override suspend fun fetchTrips(): List<TripDetail> {
        val result = cargofyApi.getTrips()
        // A failed call gives an empty list, with no error reported.
        val tripsApi = result.value?.data ?: emptyList()
        return tripsApi.map(mapperTrip::mapTrip)
    }

    override suspend fun updatePointTask(
        pointId: Int,
        isCompleted: Boolean,
        images: List<String>,
    ): ApiResult<Offer.Point2.Task?> {
        val data = SendTaskData(
            completed = isCompleted,
            attachmentIds = images,
        )
        val result = cargofyApi.updatePointTask(pointId, data)
        val task = result.value?.data?.let { mapperTrip.mapTask(it) }
        return ApiResult(
            value = task,
            error = result.error,
        )
    }

    private fun toCorrespondence(data: CorrespondenceApi.Data): Correspondence {
        return Correspondence(
            id = data.id,
            title = data.name,
        )
    }
}
