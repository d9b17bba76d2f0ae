/*
 * Exposes privacy policy bytes as a StateFlow in viewModelScope, passing the router to the base
 * view model.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class TermsViewModel(
    private val getPrivacyPolicyUseCase: GetPrivacyPolicyUseCase,
    router: Router,
    sharingStrategy: SharingStrategy,
) : BaseViewModel3(router) {

    // Holds null until the privacy policy has been loaded
    val privacyPolicy: StateFlow<ByteArray?> = flow {
        // Runs the use case on each upstream start the sharing strategy triggers.
        emit(getPrivacyPolicyUseCase())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)
}
