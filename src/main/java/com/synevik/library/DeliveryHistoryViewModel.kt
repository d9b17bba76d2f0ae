package com.synevik.library

import androidx.lifecycle.ViewModel

/**
 * Named only by AppComponents; FuelCardFragment gets the router and settings itself. It takes what the component hands it and does nothing
 * with it.
 */
class DeliveryHistoryViewModel(
    preferences: AppPreferences,
    router: Router,
    sharingStrategy: SharingStrategy,
) : ViewModel() {

    /**
     * create() takes no arguments; every constructor value comes from the providers.
     */
    interface Factory {
        fun create(): DeliveryHistoryViewModel
    }
}
