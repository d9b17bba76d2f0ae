package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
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
) : BaseViewModel(router) {

    // Input types: 532480 = no suggestions + capitalized words, 32 = e-mail address;
    // IME options: 5 = next, 6 = done
    val uiData: Flow<BaseDataUiState> = flow {
        // Initial values come from preferences once; the flow emits a single state that is shared
        // in the view model scope.
        emit(BaseDataUiState(
            nameField = BaseDataUiState.FieldData(
                label = R.string.auth_hint_name,
                value = preferences.userName,
                inputType = 532480,
                imeOptions = 5
            ),
            lastNameField = BaseDataUiState.FieldData(
                label = R.string.auth_hint_last_name,
                value = preferences.userLastName,
                inputType = 532480,
                imeOptions = 5
            ),
            emailField = BaseDataUiState.FieldData(
                label = R.string.auth_hint_email,
                value = preferences.userEmail,
                inputType = 32,
                imeOptions = 6
            )
        ))
    }.shareIn(viewModelScope, sharingStrategy.started)

    private val errorChannel = MutableSharedFlow<ApiError>()
    val errorsFlow: SharedFlow<ApiError> = errorChannel.asSharedFlow()

    private val successChannel = MutableSharedFlow<Unit>()
    val successFlow: SharedFlow<Unit> = successChannel.asSharedFlow()

    fun navigateToAuthScreen() {
        router.navigateTo(screen.authScreen())
    }

    /**
     * A 401 sends the user to the auth screen instead of emitting the error; a saved but
     * incomplete profile emits the status message and stays on this screen.
     */
    fun updateBaseUserData(name: String, lastName: String, email: String): Job = viewModelScope.launch {
        loadingState.value = true
        val error = saveBaseUserDataUseCase(name, lastName, email)
        if (error != null) {
            if (error.statusCode == 401) {
                navigateToAuthScreen()
            } else {
                errorChannel.emit(error)
            }
        } else {
            if (!preferences.isProfileComplete) {
                // Success is only emitted, and the main screen opened, once preferences report the
                // profile complete.
                fieldErrorChannel.emit(preferences.profileStatusMessage)
            } else {
                successChannel.emit(Unit)
                router.navigateTo(screen.mainScreen())
            }
        }
        // Setting false then null finishes the loading state and then resets it, so observers see
        // the false change before the reset.
        loadingState.value = false
        loadingState.value = null
    }


    fun onHelpButtonClicked(): Job = viewModelScope.launch {
        helpChannel.emit(preferences.helpContact)
    }
}
