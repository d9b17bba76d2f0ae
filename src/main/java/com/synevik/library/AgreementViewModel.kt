package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * Loads the driver's agreement PDF once collected; null until it is loaded, and when there is none.
 */
class AgreementViewModel(
    private val getAgreementUseCase: GetAgreementUseCase,
    router: Router,
    sharingStrategy: SharingStrategy,
) : BaseViewModel3(router) {

    val isLoading: StateFlow<Boolean?> = loading

    /**
     * Null means loading or no agreement, so isLoading tells the two apart; loading is true only
     * while the use case runs.
     */
    val agreement: StateFlow<ByteArray?> = flow {
        mutableLoading.value = true
        emit(getAgreementUseCase())
        mutableLoading.value = false
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)

    fun onBack() = goBack()
}
