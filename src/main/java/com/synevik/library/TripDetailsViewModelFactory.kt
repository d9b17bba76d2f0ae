/*
 * Builds an AddDocumentViewModel for one point of a trip. It passes the point index and trip id
 * along with the use cases, crash reporter, router, screen provider and sharing strategy held by
 * the constructor. The nested Factory interface takes only the index and the id, so callers supply
 * just the per-screen values.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class TripDetailsViewModelFactory(
    private val pointIndex: Int,
    private val tripId: String,
    private val getTripUseCase: GetTripUseCase,
    private val updatePointTaskUseCase: UpdatePointTaskUseCase,
    private val logCrashUseCase: AppCrashReporter,
    private val uploadImageUseCase: UploadImageUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sharingStrategy: SharingStrategy,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requesting any class other than AddDocumentViewModel throws IllegalArgumentException, so
        // the cast below runs only for the matching class.
        require(modelClass == AddDocumentViewModel::class.java)
        return AddDocumentViewModel(
            pointIndex,
            tripId,
            getTripUseCase,
            updatePointTaskUseCase,
            logCrashUseCase,
            uploadImageUseCase,
            router,
            screen,
            sharingStrategy,
        ) as T
    }

    public interface Factory {
        public fun create(
            pointIndex: Int,
            tripId: String,
        ): TripDetailsViewModelFactory
    }
}
