/*
 * Exposes the stored emergency contact phone and name as state flows, read from preferences and
 * shared in the view model's scope.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class EmergencyNumberViewModel(
    private val sp: AppPreferences,
    router: Router,
    screen: ScreenProvider,
    sharingStrategy: SharingStrategy,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase
) : BaseViewModel4(router, screen, sp, logAmplitudeEventUseCase) {

    /**
     * A stored phone gains a leading plus, so 4512345678 becomes +4512345678; an empty value stays
     * empty, matching the initial value.
     */
    val phoneFlow = flow { emit(sp.getEmergencyPhone().let { if (it.isNotEmpty()) "+$it" else "" }) }
        .stateIn(viewModelScope, sharingStrategy.getSharingStarted(), "")

    val nameFlow = flow { emit(sp.getEmergencyName()) }
        .stateIn(viewModelScope, sharingStrategy.getSharingStarted(), "")

}
