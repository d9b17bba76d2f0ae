/*
 * View model for the part-time search screen. On creation it loads search data from the stored
 * preferences and the server, then starts feeding two statistic counters. When the user updates
 * the search, it checks that at least one day is selected, logs the search, saves the addresses
 * and sends the data. It then emits a navigation event and opens the part-time container. Both
 * server calls share the same pattern: on a 403 they send the stored coordinates once and retry a
 * single time.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class PartTimeHomeViewModel(
    private val sendLocationsUseCase: ConversationViewModel,
    private val updateSearchDataUseCase: UpdateSearchDataUseCase,
    private val getStatisticUseCase: LoadStatisticUseCase,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logFirebaseEventUseCase: AppEventLogger,
    private val getSearchDataUseCase: GetSearchDataUseCase,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    //fields for View
    private val _requestData = MutableStateFlow(getSearchDataUseCase.build(sp))
    /**
     * Starts from the value built from preferences and is replaced only when a server response
     * carries a value.
     */
    val requestData = _requestData.asStateFlow()

    /**
     * Emits the stored permission flag once; the same flag, read at construction, is the value
     * seen before collection starts.
     */
    val locationPermission: Flow<Boolean> = flow { emit(sp.hasLocationPermission()) }
        .stateIn(viewModelScope, sharingStrategy.getSharingStarted(), sp.hasLocationPermission())

    /**
     * Has no replay or buffer: emit suspends until current collectors take the value, and an event
     * sent while nothing collects is lost.
     */
    private val actionSender = MutableSharedFlow<Unit>()
    val navigationEvents = actionSender.asSharedFlow()

    private val _statisticA = MutableStateFlow(0)
    val statisticA = _statisticA.asStateFlow()
    private val _statisticB = MutableStateFlow(0)
    val statisticB = _statisticB.asStateFlow()

    init {
        // The count subscription starts only after the search data request has finished, because
        // both run in order in this one coroutine.
        viewModelScope.launch {
            handleDaysDataRequest()
            getStatisticUseCase.subscribeToCountUpdates(
                { statisticA -> _statisticA.value = statisticA },
                { statisticB -> _statisticB.value = statisticB }
            )
        }
    }

    private suspend fun handleDaysDataRequest() {
        var response = getSearchDataUseCase()
        // After a 403, the stored coordinates are sent and the request is repeated once; if the
        // retry has no value either, the current data stays.
        if (response.error?.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            val locationData = newLocationData(sp.getLatitude(), sp.getLongitude())
            sendLocationsUseCase.send(listOf(locationData))
            response = getSearchDataUseCase()
        }
        response.value?.let { _requestData.value = it }
    }

    fun logEvent(event: String) {
        logAmplitudeEventUseCase(event)
    }

    fun updateSearchData(
        currentAddress: RequestData.AddressData,
        addressFrom: RequestData.AddressData?,
        addressTo: RequestData.AddressData?,
        requestData: RequestData
    ) =
        viewModelScope.launch {
            // With no selected day, only an error message is emitted; nothing is logged, sent or
            // navigated.
            if (requestData.dayDataList.none { it.isSelected }) {
                errorEvents.emit(UiText.StringResources(R.string.job_part_time_choose_day))
            } else {
                logFirebaseEventUseCase.logEvent("cargo_search")
                logEvent("cargo_search")
                // Mutates the passed object: with no chosen start, the current address is used,
                // while the destination may stay null.
                requestData.addressFrom = addressFrom ?: currentAddress
                requestData.addressTo = addressTo

                var response = updateSearchDataUseCase.updateSearchData(requestData)

                // Same single retry after sending coordinates as in the initial load.
                if (response.error?.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    val locationData = newLocationData(sp.getLatitude(), sp.getLongitude())
                    sendLocationsUseCase.send(listOf(locationData))
                    response = updateSearchDataUseCase.updateSearchData(requestData)
                }
                response.value?.let { _requestData.value = it }
                // Reached even when neither attempt returned a value, since a missing value only
                // skips the state update.
                actionSender.emit(Unit)
                router.navigateTo(screen.partTimeContainer(0))
            }
        }
}
