package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class DiscountListViewModel(
    private val router: Router,
    private val screen: Screen,
    private val getAllDiscountsUseCase: CacheManager,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    /**
     * The list is loaded once per collection start; stateIn shows an empty list until the first
     * result arrives.
     */
    val discountList: Flow<List<DiscountItem>> = flow {
        emit(getAllDiscountsUseCase.execute())
    }.stateIn(viewModelScope, sharingStrategy.started(), emptyList())

    fun openDiscount(discountId: String) {
        router.navigateTo(screen.discountDetails(discountId))
    }
}
