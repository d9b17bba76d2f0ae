package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the update screen's view model for a forced or an optional update. */
internal class UpdateAppViewModelFactory(
    private val isForced: Boolean,
    private val sp: AppPreferences,
    private val router: Router,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class fails here with IllegalArgumentException, so the unchecked cast below
        // only ever sees UpdateAppViewModel.
        require(modelClass == UpdateAppViewModel::class.java)
        return UpdateAppViewModel(isForced, sp, router) as T
    }

    /** Takes the forced flag at creation time; the rest comes from the constructor. */
    interface Factory {
        /**
         * Each call gives a new factory that holds isForced for every view model it builds.
         */
        fun create(isForced: Boolean): UpdateAppViewModelFactory
    }
}
