/*
 * Builds TripDetailViewModel instances for one trip. It passes the trip id and every held use
 * case, the router, the screen provider and the preferences straight to the constructor, in the
 * order declared. Any other requested class is rejected with an IllegalArgumentException. The
 * nested Factory interface declares how a factory is produced from a trip id alone.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class TripViewModelFactory(
    private val tripId: String,
    private val getTripUseCase: GetTripUseCase,
    private val changeTripStatusUseCase: ChangeTripStatusUseCase,
    private val updatePointTaskUseCase: UpdatePointTaskUseCase,
    private val sendReviewUseCase: SendReviewUseCase,
    private val sendDocumentsUseCase: SendDocumentsUseCase,
    private val getDriverDataUseCase: GetDriverDataUseCase,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logFirebaseEventUseCase: AppEventLogger,
    private val getGoogleRouteUseCase: GetGoogleRouteUseCase,
    private val getTripCorrespondenceUseCase: GetTripCorrespondenceUseCase,
    private val getAllProblemsListUseCase: GetAllProblemsListUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is on exact class equality, so a subclass or superclass of TripDetailViewModel
        // is rejected; the unchecked cast holds only because the class matched.
        return if (modelClass == TripDetailViewModel::class.java) {
            TripDetailViewModel(
                tripId,
                getTripUseCase,
                changeTripStatusUseCase,
                updatePointTaskUseCase,
                sendReviewUseCase,
                sendDocumentsUseCase,
                getDriverDataUseCase,
                logAmplitudeEventUseCase,
                logFirebaseEventUseCase,
                getGoogleRouteUseCase,
                getTripCorrespondenceUseCase,
                getAllProblemsListUseCase,
                router,
                screen,
                sp
            ) as T
        } else {
            // The message is generic and does not name the class that was requested.
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    /**
     * Its single method returns a factory bound to the given trip id.
     */
    interface Factory {

        fun createWithTripId(tripId: String): TripViewModelFactory

    }

}
