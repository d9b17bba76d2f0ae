/*
 * Drives the start-of-work screen. It collects a start address and a date-time from the view,
 * turns the date into a UTC timestamp string, and sends both to the full-time start-work use case.
 * Results leave through shared flows for success, errors and autocomplete text, and through the
 * router, which on success replaces the chain with the full-time home and trip detail screens. The
 * selected address and date sit in mutable fields that startWorkRequest reads, so both setters
 * must run before it. The manager help screen is built from values held in preferences.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager
import com.obrerex.tonadriver.data.UiText
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StartWorkViewModel(
    private val sendLocationsUseCase: SendLocationsUseCase,
    private val startWorkFullTimeContractUseCase: StartWorkFullTimeContractUseCase,
    private val screen: ScreenProvider,
    private val router: Router,
    private val sp: AppPreferences,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    /**
     * These shared flows have no replay, so a value emitted while nothing collects is dropped;
     * views must already be collecting before events fire.
     */
    private val startWorkSuccessChannel = MutableSharedFlow<Unit>()
    val startWorkSuccessFlow = startWorkSuccessChannel.asSharedFlow()

    private val autocompleteChannel = MutableSharedFlow<String>()
    val autocompleteFlow = autocompleteChannel.asSharedFlow()

    private val errorChannel = MutableSharedFlow<UiText>()
    val errorFlow = errorChannel.asSharedFlow()

    /**
     * Emits the stored country id once, and the same id is the initial state value, so collectors
     * see it even before the upstream flow runs.
     */
    val autocompleteState: Flow<String> = flow {
        emit(sp.getCountryId())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), sp.getCountryId())

    /**
     * Both stay null until the view supplies them, and startWorkRequest will not proceed while
     * either is null. selectedDate holds the UTC string from parseAndStoreDate, not the displayed
     * text.
     */
    private var selectedAddress: Address2? = null
    private var selectedDate: String? = null

    fun navigateToManager() {
        // The second Manager argument is always an empty string, and name and phone fall back to
        // empty when preferences hold null.
        val manager = sp.run {
            Manager(
                getManagerName().orEmpty(),
                "",
                getManagerPhone().orEmpty(),
                getEmail(),
                getLegalName(),
                getCountryId()
            )
        }
        router.navigateTo(screen.helpHome(manager, R.drawable.arrow_on_back_pressed))
    }

    fun setSelectedAddress(selectedAddress: Address2) {
        this.selectedAddress = selectedAddress
    }

    /**
     * Builds the display text from the picker date in the user's format plus a padded time, so
     * hour 9 and minute 5 add " 09:05". The same text is parsed back for storage and sent to
     * autocompleteFlow for display. A null date only emits an unknown-error message.
     */
    fun startWorkDateSelected(selectedInMillis: Long?, selectedHour: Int, selectedMinute: Int) = viewModelScope.launch {
        if (selectedInMillis != null) {
            val selectedDate =
                DateFormatter().format(selectedInMillis, sp.getDateFormat()) +
                    selectedHour.formatTime(selectedMinute)
            parseAndStoreDate(selectedDate)
            autocompleteChannel.emit(selectedDate)
        } else messageChannel.emit(UiText.StringResources(R.string.error_unknown))
    }

    fun startWorkRequest() = viewModelScope.launch {
        val start = selectedAddress
        val date = selectedDate
        // The address is checked before the date, so with both missing only the address prompt
        // appears. Loading turns on only after both checks pass.
        if (start == null) {
            messageChannel.emit(UiText.StringResources(R.string.start_work_enter_address))
            return@launch
        }
        if (date == null) {
            messageChannel.emit(UiText.StringResources(R.string.start_work_enter_date))
            return@launch
        }
        loadingState.value = true
        val startWorkResult = getResultReadyToWork(start, date)
        // On failure the message goes to errorFlow and loadingState ends at null. On success the
        // event is emitted first, then the router navigates with the trip id, or with an empty id
        // if the value is null.
        startWorkResult.error?.let {
            errorChannel.emit(UiText.getUiTextError(it.errorMsg))
            loadingState.value = false
            loadingState.value = null
            return@launch
        }
        startWorkSuccessChannel.emit(Unit)
        router.newChain(
            screen.fullTimeHome(),
            screen.tripDetail(startWorkResult.value ?: "")
        )
        loadingState.value = false
        loadingState.value = null
    }

    // On 403 the current location is sent first, then the request is retried once.
    private suspend fun getResultReadyToWork(start: Address2, date: String): ApiResult<String> {
        // Any result other than a 403, success included, is returned as it is. On a 403 the stored
        // latitude and longitude are sent as a single location, and the second result is returned
        // whatever it is.
        val startWorkResult = startWorkFullTimeContractUseCase.execute(start, date)
        if (startWorkResult.error?.statusCode != HttpURLConnection.HTTP_FORBIDDEN) return startWorkResult

        val locationList = listOf(newLocationData(sp.getLatitude(), sp.getLongitude()))
        sendLocationsUseCase.send(locationList)
        return startWorkFullTimeContractUseCase.execute(start, date)
    }

    private fun Int.formatTime(selectedMinute: Int): String {
        // Values below 10 get a leading zero, and larger values are used as they are. The leading
        // space matches the space in the parse pattern of parseAndStoreDate.
        val selectedHourString = if (this < 10) "0$this" else this.toString()
        val selectedMinuteString =
            if (selectedMinute < 10) "0$selectedMinute" else selectedMinute.toString()
        return " $selectedHourString:$selectedMinuteString"
    }

    private fun parseAndStoreDate(selectedDate: String) {
        // The pattern is the user's date format plus " HH:mm", the same layout
        // startWorkDateSelected builds, so the text it produced parses back.
        val date = DateFormatter().parse(selectedDate, sp.getDateFormat() + " HH:mm", false)
        // The result has a literal Z and is formatted in UTC.
        this.selectedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(date))
    }

    /** The failure dialog is closed: the button is ready for another try. */
    fun onStartWorkFailureClicked() {
        loadingState.value = null
    }
}
