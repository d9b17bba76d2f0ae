package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the contacts screen's view model for the action the screen was opened with.
 */
class ContactsComponent(
    private val action: ContactAction,
    private val router: Router,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == ContactsViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        return ContactsViewModel(action, router, sp, logAmplitudeEventUseCase) as T
    }

    /**
     * The action is given per screen; the other constructor values come from the implementation.
     */
    interface Factory {
        fun create(action: ContactAction): ContactsComponent
    }
}
