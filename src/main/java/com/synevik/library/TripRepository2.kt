/*
 * Declares the trip store. Its plain members read and replace cached trips and correspondences,
 * while its suspend members report outcomes as ApiResult, a nullable TripDetail or a list.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.UserPosition

/**
 * The driver's trips: an in-memory cache by id and the backend calls on one trip.
 */
interface TripRepository2 {
    /**
     * Nullable, unlike the list that fetchTrips returns.
     */
    val trips: List<TripDetail>?
    fun replaceTrips(newMap: Map<String, TripDetail>)
    fun clearTrips()
    fun saveCorrespondences(newList: List<Correspondence>)
    fun getCorrespondences(): List<Correspondence>?
    fun getTripById(tripId: String): TripDetail?
    fun addTrip(tripDetail: TripDetail)
    suspend fun fullTimeStartWork(position: UserPosition): ApiResult<TripDetail?>
    suspend fun fetchCorrespondences(): ApiResult<List<Correspondence>>
    /**
     * Unlike the other single-trip calls, this returns a bare nullable TripDetail, not an
     * ApiResult.
     */
    suspend fun fetchTrip(tripId: String): TripDetail?
    suspend fun sendDocuments(trip: TripDetail, requestId: Int, comment: String): ApiResult<Offer.Correspondence?>
    suspend fun sendReview(trip: TripDetail, rating: Int, comment: String): ApiResult<Offer.Review?>
    suspend fun changeTripStatus(tripId: String): ApiResult<TripDetail?>
    /**
     * Returns a non-null list, with no ApiResult wrapper.
     */
    suspend fun fetchTrips(): List<TripDetail>
    suspend fun updatePointTask(pointId: Int, isCompleted: Boolean, images: List<String>): ApiResult<Offer.Point2.Task?>
}
