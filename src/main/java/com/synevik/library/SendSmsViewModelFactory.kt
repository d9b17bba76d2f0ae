package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SendSmsViewModelFactory(
    private val country: SelectedCountryData,
    private val sendSmsUseCase: SendSmsUseCase,
    private val sendSmsAgainUseCase: SendSmsAgainUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SmsViewModel can be built here; any other class fails fast with
        // IllegalArgumentException, which keeps the unchecked cast below sound.
        require(modelClass == SmsViewModel::class.java)
        return SmsViewModel(
            country, sendSmsUseCase, sendSmsAgainUseCase, router, screen,
        ) as T
    }

    /**
     * Lets the country be supplied at creation time while the use cases and navigation come from
     * the constructor.
     */
    public interface Factory {
        public fun create(country: SelectedCountryData): SendSmsViewModelFactory
    }
}
