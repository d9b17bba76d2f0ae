/*
 * Loads the problem types available for a trip and sends the user to the matching report screen.
 * The list flow fetches the trip, then the problems for its status, and maps each item to a
 * Problem. The result is shared as a StateFlow that starts as an empty list. When no trip is
 * found, the flow completes without emitting, so subscribers keep the empty list.
 */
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
    private val screen: ScreenProvider,
    sharingStrategy: SharingStrategy,
) : BaseViewModel3(router) {

    /**
     * Upstream work starts only when the injected sharing strategy says so, and reruns only if
     * that strategy restarts it.
     */
    val allAvailableProblems: Flow<List<Problem>> = flow {
        val trip = getTripUseCase(tripId, false) ?: return@flow
        emit(getAllProblemsListUseCase(trip.statusId, includeAll).map { mapProblem(it) })
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), emptyList())

    private fun mapProblem(problemDto: ProblemItem) = Problem(
        problemId = problemDto.id,
        name = problemDto.title,
        description = problemDto.description,
        statusId = problemDto.statusId,
    )

    fun onProblemSelected(problem: Problem) {
        val problemId = problem.problemId
        // The id is matched against the Kind entries in order. An id that matches none of them
        // navigates nowhere, and if two entries shared an id, the first branch would win.
        when (problemId) {
            Kind.Kind1.id -> router.navigateTo(screen.problemCargoLost(tripId, problemId))
            Kind.Kind2.id -> router.navigateTo(screen.problemCargoDamaged(tripId, problemId))
            Kind.Kind3.id -> router.navigateTo(screen.problemCargoNotFit(tripId, problemId))
            Kind.Kind4.id -> router.navigateTo(screen.problemCargoQuantity(tripId, problemId))
            Kind.Kind5.id -> router.navigateTo(screen.problemDelay(tripId, problemId))
            Kind.Kind6.id -> router.navigateTo(screen.problemNotResponding(tripId, problemId))
            Kind.Kind7.id -> router.navigateTo(screen.problemDowntime(tripId, problemId))
            Kind.Kind8.id -> router.navigateTo(screen.problemBreakdown(tripId, problemId))
            Kind.Kind9.id -> router.navigateTo(screen.problemAccident(tripId, problemId))
            Kind.Kind10.id -> router.navigateTo(screen.problemElse(tripId, problemId))
        }
    }
}
