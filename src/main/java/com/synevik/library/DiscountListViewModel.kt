/*
 * Exposes the discount list as state and navigates to the detail screen of a chosen discount.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class DiscountListViewModel(
    private val router: Router,
    private val screen: ScreenProvider,
    private val getAllDiscountsUseCase: CacheManager,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    /**
     * Fetches and emits the list once. stateIn holds emptyList until the list arrives, and
     * sharingStrategy decides when collection starts.
     */
    val discountList: Flow<List<Discount>> = flow {
        emit(getAllDiscountsUseCase.getAllDiscounts())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), emptyList())

    fun openDiscount(discountId: String) {
        router.navigateTo(screen.discountDetail(discountId))
    }
}
