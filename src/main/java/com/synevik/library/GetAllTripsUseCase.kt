package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetAllTripsUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContext
) {

    /**
     * && binds tighter than ||, so a done trip only counts as active when it has no correspondences
     * and needs them; any status up to in progress counts as active.
     */
    private fun isActiveTrip(trip: TripDetail): Boolean =
        trip.statusId <= TripStatusInProgress.value ||
                trip.statusId == TripStatusDone.value &&
                trip.correspondences.isEmpty() && trip.needCorrespondences

    /**
     * Uses the cached trips unless a remote fetch is forced or the cache gives null; remote
     * results overwrite the cache keyed by id, so a duplicate id keeps its last trip.
     */
    suspend operator fun invoke(forceRemoteFetch: Boolean): Pair<List<TripDetail>, List<TripDetail>> {
        var trips: List<TripDetail>? = tripsRepository.trips
        if (forceRemoteFetch || trips == null) {
            trips = withContext(coroutineContext) {
                return@withContext tripsRepository.fetchTrips()
            }
            tripsRepository.replaceTrips(trips.associateBy { it.id })
        }

        val activeTrips = mutableListOf<TripDetail>()
        val completedTrips = mutableListOf<TripDetail>()
        trips.forEach { trip ->
            if (isActiveTrip(trip)) activeTrips.add(trip) else completedTrips.add(trip)
        }

        // Returns active trips first and all the others second, each in the original order.
        return Pair(activeTrips, completedTrips)
    }
}
