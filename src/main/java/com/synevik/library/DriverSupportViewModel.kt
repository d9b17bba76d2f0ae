/*
 * Backs a driver support screen: it exposes the manager's phone number formatted for the stored
 * country, sends a support email filled from the saved profile, and navigates to the help list.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.data.Manager
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class DriverSupportViewModel(
    private val manager: Manager,
    private val router: Router,
    private val screen: ScreenProvider,
    private val preferences: AppPreferences,
    sharingStrategy: SharingStrategy,
) : BaseViewModel3(router) {

    /**
     * Starts with the raw manager.phone, then switches to the formatted number once the flow runs
     * under the given sharing strategy.
     */
    val phoneNumberFlow = flow {
        val formatter = PhoneNumberFormatter()
        emit(formatter.configure(preferences.getCountryId()).format(manager.phone))
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), manager.phone)

    fun sendEmail(isDriver: Boolean) {
        SupportMailer(isDriver).send(
            preferences.getFirstName() + " " + preferences.getLastName(),
            preferences.getEmail(),
            preferences.getPhone(),
            preferences.getLegalName() + " (ЄДРПОУ: ${preferences.getDocumentUsreou()})",
        )
    }

    fun openSupportScreen() {
        router.navigateTo(screen.helpList())
    }
}
