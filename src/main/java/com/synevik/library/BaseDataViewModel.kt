/*
 * Prefills the driver's first name, last name and email from stored preferences, saves edits
 * through the use case, and routes the result. uiData builds one state and shares it with replay
 * 1, so later collectors still receive it. Errors, the country name, the support phone and success
 * go out on shared flows with no replay, so an emission made while nothing collects is lost. A
 * save sets the loading flag, calls the use case, then either sends the driver back to phone auth,
 * reports the error, shows the country notice or moves on to the next screen.
 */
package com.synevik.library

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class BaseDataViewModel(
    private val router: Router,
    private val screen: ScreenProvider,
    private val preferences: AppPreferences,
    private val saveBaseUserDataUseCase: SaveBaseUserDataUseCase,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    /**
     * The flow body reads preferences only when sharing starts, so the prefilled values are those
     * stored at that moment, not at construction.
     */
    val uiData: Flow<BaseDataUiState> = flow {
        emit(BaseDataUiState(
            nameField = BaseDataUiState.FieldData(
                label = R.string.auth_hint_name,
                value = preferences.getFirstName(),
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                imeOptions = EditorInfo.IME_ACTION_NEXT
            ),
            lastNameField = BaseDataUiState.FieldData(
                label = R.string.auth_hint_last_name,
                value = preferences.getLastName(),
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                imeOptions = EditorInfo.IME_ACTION_NEXT
            ),
            emailField = BaseDataUiState.FieldData(
                label = R.string.auth_hint_email,
                value = preferences.getEmail(),
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                imeOptions = EditorInfo.IME_ACTION_DONE
            )
        ))
    }.shareIn(viewModelScope, sharingStrategy.getSharingStarted(), replay = 1)

    /**
     * Default MutableSharedFlow has no replay and no buffer: emit waits for active collectors and
     * drops the value if there are none.
     */
    private val errorChannel = MutableSharedFlow<ApiError>()
    val errorsFlow: SharedFlow<ApiError> = errorChannel.asSharedFlow()

    private val countryNameChannel = MutableSharedFlow<String>()
    val countryNameFlow: SharedFlow<String> = countryNameChannel.asSharedFlow()

    private val helpChannel = MutableSharedFlow<String>()
    val helpFlow: SharedFlow<String> = helpChannel.asSharedFlow()

    private val successChannel = MutableSharedFlow<Unit>()
    val successFlow: SharedFlow<Unit> = successChannel.asSharedFlow()

    fun navigateToAuthScreen() {
        router.navigateTo(screen.phoneNumber())
    }

    /**
     * A null result from the use case means success; any ApiError is routed by its status code.
     */
    fun updateBaseUserData(name: String, lastName: String, email: String): Job = viewModelScope.launch {
        mutableLoading.value = true
        val error = saveBaseUserDataUseCase(name, lastName, email)
        if (error != null) {
            // A 401 sends the driver to phone-number auth instead of showing the error.
            if (error.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                navigateToAuthScreen()
            } else {
                errorChannel.emit(error)
            }
        } else {
            if (!preferences.isWorkInSelectedCountry()) {
                // A driver whose country is not served yet is told so; the main screen opens once
                // the dialog is closed.
                countryNameChannel.emit(preferences.getCountryName())
            } else {
                // Success is emitted before navigation, so a collector can react while this screen
                // is still current.
                successChannel.emit(Unit)
                navigateToNextScreen()
            }
        }
        // The flag goes false and then null; both run after every branch above, including the
        // navigating ones.
        mutableLoading.value = false
        mutableLoading.value = null
    }


    fun navigateToNextScreen() = router.navigateTo(screen.partTimeHome())

    fun onHelpButtonClicked(): Job = viewModelScope.launch {
        // A missing support number is emitted as an empty string, so collectors always get a
        // non-null value.
        helpChannel.emit(preferences.getSupportPhoneNumber().orEmpty())
    }
}
