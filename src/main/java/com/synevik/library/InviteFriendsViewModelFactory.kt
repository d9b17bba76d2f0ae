/*
 * Builds InviteFriendsViewModel for ViewModelProvider from a fixed set of dependencies, including
 * the per-instance actionForLog. AssistedFactory makes a factory from just that action.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InviteFriendsViewModelFactory(
    private val actionForLog: ContactAction,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException, so the unchecked cast below
        // matches the class that was requested.
        require(modelClass == InviteFriendsViewModel::class.java)
        return InviteFriendsViewModel(
            actionForLog, router, screen, sp, logAmplitudeEventUseCase
        ) as T
    }

    interface AssistedFactory {
        fun create(actionForLog: ContactAction): InviteFriendsViewModelFactory
    }
}
