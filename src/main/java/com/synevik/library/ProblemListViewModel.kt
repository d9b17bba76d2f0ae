package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ProblemListViewModel(
    private val tripId: String,
    private val includeAll: Boolean,
    private val getAllProblemsListUseCase: GetAllProblemsListUseCase,
    private val getTripUseCase: GetTripUseCase,
    private val router: Router,
    private val screen: Screen,
    sharingStrategy: SharingStrategy,
) : BaseViewModel(router) {

    /**
     * Emits at most once. If the trip is not found, nothing is emitted and the state stays
     * emptyList, the same as a trip with no problems.
     */
    val allAvailableProblems: Flow<List<Problem>> = flow {
        val trip = getTripUseCase.getTrip(tripId, false) ?: return@flow
        emit(getAllProblemsListUseCase(trip.statusId, includeAll).map { mapProblem(it) })
    }.stateIn(viewModelScope, sharingStrategy(), emptyList())

    private fun mapProblem(problemDto: ProblemDto) = Problem(
        problemId = problemDto.id,
        name = problemDto.name,
        description = problemDto.description,
        statusId = problemDto.statusId,
    )

    /**
     * Each branch passes tripId together with the selected problemId to the matching screen.
     */
    fun onProblemSelected(problem: Problem) {
        val problemId = problem.problemId
        // An id that matches no Kind falls through every branch, so no navigation happens.
        when (problemId) {
            Kind.Subtitle.id -> router.navigateTo(screen.getScreenSubtitle(tripId, problemId))
            Kind.Alert.id -> router.navigateTo(screen.getScreenAlert(tripId, problemId))
            Kind.Banner.id -> router.navigateTo(screen.getScreenBanner(tripId, problemId))
            Kind.Badge.id -> router.navigateTo(screen.getScreenBadge(tripId, problemId))
            Kind.DialogMessage.id -> router.navigateTo(screen.getScreenDialogMessage(tripId, problemId))
            Kind.Message.id -> router.navigateTo(screen.getScreenMessage(tripId, problemId))
            Kind.Tag.id -> router.navigateTo(screen.getScreenTag(tripId, problemId))
            Kind.Progress.id -> router.navigateTo(screen.getScreenProgress(tripId, problemId))
            Kind.Tile.id -> router.navigateTo(screen.getScreenTile(tripId, problemId))
            Kind.Header.id -> router.navigateTo(screen.getScreenHeader(tripId, problemId))
        }
    }
}
