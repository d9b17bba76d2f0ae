/*
 * Exposes driver licence values read from AppPreferences as StateFlows. Each upstream flow reads
 * its value once it is started under the SharingStarted given by sharingStrategy.
 */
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
) : BaseViewModel4(
    router = licenseRouter,
    screen = licenseScreen,
    sp = sharedPrefs,
    logAmplitudeEventUseCase = logAmplitudeEventUseCase
) {
    /**
     * Each text flow holds an empty string until the preference read emits.
     */
    val licenseNumber = flow {
        emit(sharedPrefs.getDriverLicense())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), "")

    val issued = flow {
        emit(sharedPrefs.getLegalDriverLicenseUa())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), "")

    val expirationDate = flow {
        emit(sharedPrefs.getDriverLicenseExpirationDate())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), "")

    /**
     * A blank stored value is never emitted, so the flow keeps its null initial value.
     */
    val frontImage = flow {
        val value = sharedPrefs.getDriverLicenseImageFront()
        if (StringUtils.isBlank(value).not()) emit(value)
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)

    val backImage = flow {
        val value = sharedPrefs.getDriverLicenseImageBack()
        if (StringUtils.isBlank(value).not()) emit(value)
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)
}
