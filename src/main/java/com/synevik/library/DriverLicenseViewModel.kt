package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class DriverLicenseViewModel(
    private val licenseRouter: Router,
    private val licenseScreen: ScreenProvider,
    private val sharedPrefs: AppPreferences,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val sharingStrategy: SharingStrategy
) : BaseScreenViewModel(
    router = licenseRouter,
    screen = licenseScreen,
    preferences = sharedPrefs,
    logAmplitudeEventUseCase = logAmplitudeEventUseCase
) {
    /**
     * Each value is read from preferences when collection starts; until then the state holds an
     * empty string.
     */
    val licenseNumber = flow {
        emit(sharedPrefs.driverLicenseNumber)
    }.stateIn(viewModelScope, sharingStrategy.sharingStarted(), "")

    val issued = flow {
        emit(sharedPrefs.driverLicenseIssued)
    }.stateIn(viewModelScope, sharingStrategy.sharingStarted(), "")

    val expirationDate = flow {
        emit(sharedPrefs.driverLicenseExpirationDate)
    }.stateIn(viewModelScope, sharingStrategy.sharingStarted(), "")

    val frontImage = flow {
        val value = sharedPrefs.driverLicenseImageFront
        // A blank stored value emits nothing, so the state stays null rather than holding a blank
        // string.
        if (StringUtils.isBlank(value).not()) emit(value)
    }.stateIn(viewModelScope, sharingStrategy.sharingStarted(), null)

    val backImage = flow {
        val value = sharedPrefs.driverLicenseImageBack
        if (StringUtils.isBlank(value).not()) emit(value)
    }.stateIn(viewModelScope, sharingStrategy.sharingStarted(), null)
}
