/*
 * Drives the app-update screen: both handlers run in viewModelScope and report to the screen
 * through shared flows. isForced chooses between returning a result and leaving, or confirming and
 * going back through the router.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class UpdateAppViewModel(
    private val isForced: Boolean,
    private val sp: AppPreferences,
    private val router: Router,
) : BaseViewModel3(router) {

    /**
     * With no replay, anything emitted while nothing is collecting is dropped.
     */
    private val confirmChannel = MutableSharedFlow<Unit>()
    val confirmFlow = confirmChannel.asSharedFlow()

    private val closeScreenChannel = MutableSharedFlow<CloseScreenState>()
    val closeScreenFlow = closeScreenChannel.asSharedFlow()

    companion object {
        const val UPDATE_APP_RESULT = "UPDATE_APP_RESULT"
    }

    fun onButtonClicked() = viewModelScope.launch {
        if (!isForced) {
            router.sendResult(UPDATE_APP_RESULT, Unit)
            router.exit()
        } else {
            confirmChannel.emit(Unit)
            router.run { backTo(null); exit() }
        }
    }

    fun setCloseScreenViewVisibility() = viewModelScope.launch {
        val hasPhone = sp.getPhone().isNotEmpty()
        // Forced gives a visible view, no cancel and no icon; not forced with a saved phone gives
        // a hidden view, cancel and icon; not forced without a phone gives a visible view, cancel
        // and no icon.
        val closeScreenViewVisibility = isForced || !hasPhone
        val cancelEnabled = !isForced
        val iconVisibility = !isForced && hasPhone
        val state = CloseScreenState(closeScreenViewVisibility, cancelEnabled, iconVisibility)
        closeScreenChannel.emit(state)
    }
}
