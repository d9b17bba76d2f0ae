/*
 * Creates a ProblemListViewModel for one trip. The nested Factory takes the trip id and a
 * read-only flag, and the constructor supplies the use cases, router, screen provider and sharing
 * strategy.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class TripProblemsViewModelFactory(
    private val tripId: String,
    private val isReadOnly: Boolean,
    private val getAllProblemsListUseCase: GetAllProblemsListUseCase,
    private val getTripUseCase: GetTripUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sharingStrategy: SharingStrategy,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class other than ProblemListViewModel throws IllegalArgumentException here, so the
        // unchecked cast to T is reached only for the matching class.
        require(modelClass == ProblemListViewModel::class.java)
        return ProblemListViewModel(
            tripId,
            isReadOnly,
            getAllProblemsListUseCase,
            getTripUseCase,
            router,
            screen,
            sharingStrategy,
        ) as T
    }

    public interface Factory {
        public fun create(
            tripId: String,
            isReadOnly: Boolean,
        ): TripProblemsViewModelFactory
    }
}
