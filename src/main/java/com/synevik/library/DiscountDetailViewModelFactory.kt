/*
 * A ViewModelProvider.Factory bound to one discount: create() passes that id and the six stored
 * dependencies, in constructor order, to a new DiscountDetailViewModel.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The internal constructor means code outside the module gets instances only through Factory.
 */
class DiscountDetailViewModelFactory internal constructor(
    private val discountId: String,
    private val useDiscountUseCase: UseDiscountUseCase,
    private val getAllDiscountsUseCase: CacheManager,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sharingStrategy: SharingStrategy,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class fails with IllegalArgumentException; this check is what makes the
        // unchecked cast below hold.
        require(modelClass == DiscountDetailViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        return DiscountDetailViewModel(
            discountId, useDiscountUseCase, getAllDiscountsUseCase, logAmplitudeEventUseCase, router, screen,
            sharingStrategy
        ) as T
    }

    /**
     * discountId is given per screen; the other constructor values come from the implementation.
     */
    interface Factory {
        fun create(discountId: String): DiscountDetailViewModelFactory
    }
}
