package com.synevik.library

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.obrerex.tonadriver.data.Manager

/** Builds the help home's view model for the manager that the screen was opened with. */
class DriverSupportViewModelFactory(
    private val router: Router,
    private val screen: ScreenProvider,
    private val preferences: AppPreferences,
    private val sharingStrategy: SharingStrategy,
) {
    /**
     * Each returned factory is bound to one manager. The view model provider runs the initializer
     * only when its owner has no view model yet.
     */
    fun create(manager: Manager): ViewModelProvider.Factory = viewModelFactory {
        initializer { DriverSupportViewModel(manager, router, screen, preferences, sharingStrategy) }
    }
}
