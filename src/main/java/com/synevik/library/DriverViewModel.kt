/*
 * Turns stored preference values into the profile rows and routes row clicks to other screens. The
 * lock flows of BaseViewModel4 are handed out under new names.
 */
package com.synevik.library

import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The driver's own data, read-only from preferences; the licence and emergency rows open their screens. */
class DriverViewModel(
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel4(router, screen, sp, logAmplitudeEventUseCase) {

    /**
     * A cold flow: each collection reads the preferences anew and emits one list of seven rows in
     * a fixed order, then ends. Later preference changes therefore reach only new collectors.
     */
    fun drivers(): Flow<List<DriverItem>> = flow {
        emit(
            listOf(
                DriverItem(FormField2.FIRST_NAME, R.string.auth_hint_name, sp.getFirstName()),
                DriverItem(FormField2.LAST_NAME, R.string.auth_hint_last_name, sp.getLastName()),
                DriverItem(FormField2.PHONE, R.string.driver_data_hint_phone, sp.getPhone()),
                DriverItem(FormField2.EMAIL, R.string.driver_data_hint_email, sp.getEmail()),
                DriverItem(FormField2.LICENSE, R.string.driver_license_number, sp.getDriverLicense()),
                DriverItem(FormField2.EMERGENCY, R.string.driver_data_hint_emergency, sp.getEmergencyName()),
                DriverItem(FormField2.HOMEBASE, R.string.driver_data_hint_home_base, sp.getGarageData()),
            )
        )
    }

    fun lockedDialogEvents() = lockState

    fun linkEvents() = lockedDialog

    /**
     * Both navigation calls push a screen built by ScreenProvider onto the router.
     */
    fun onDriverLicenseClicked() = router.navigateTo(screen.driverLicense())

    fun onEmergencyClicked() = router.navigateTo(screen.emergencyNumber())

    fun handleBack() = goBack()
}
