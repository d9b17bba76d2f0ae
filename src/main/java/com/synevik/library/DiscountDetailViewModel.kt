/*
 * Shows one discount and lets the user redeem it. On collection, the shared discount flow loads
 * all cached discounts, picks the one whose id matches, and then pushes a used or unused label
 * into buttonText, so that label appears only once discount is collected. useDiscount shows
 * loading, calls the redeem use case, and then either emits an error text or logs the use and
 * navigates to the used-discount screen.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class DiscountDetailViewModel(
    private val discountId: String,
    private val useDiscountUseCase: UseDiscountUseCase,
    private val getAllDiscountsUseCase: CacheManager,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    sharingStrategy: SharingStrategy,
) : BaseViewModel3(router) {

    init {
        // Runs once per ViewModel instance, at construction.
        logAmplitudeEventUseCase("discount_open", discountId)
    }

    // Emits the discount with the given id, then publishes the matching button label
    val discount = flow {
        // first throws NoSuchElementException when no cached discount has this id, which fails the
        // flow.
        val discount = getAllDiscountsUseCase.getAllDiscounts().first { it.id == discountId }
        emit(discount)
        updateButtonText(discount.isUsed)
    }.shareIn(viewModelScope, sharingStrategy.getSharingStarted(), replay = 1)

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and new collectors get the latest label.
     */
    private val buttonTextRes = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val buttonText = buttonTextRes.asSharedFlow()

    private suspend fun updateButtonText(isUsed: Boolean) {
        val result = if (isUsed) R.string.discount_detail_button_used else R.string.discount_detail_button
        buttonTextRes.emit(result)
    }

    fun useDiscount(): Job {
        return viewModelScope.launch {
            mutableLoading.value = true
            useDiscountUseCase(discountId).run {
                error?.let {
                    // A null or blank server message falls back to the generic try-later resource.
                    val errorText = if (!it.errorMsg.isNullOrBlank()) UiText.DynamicString(it.errorMsg ?: "") else UiText.StringResources(
                        R.string.error_try_later)
                    errorEvents.emit(errorText)
                } ?: run {
                    logAmplitudeEventUseCase("discount_used", discountId)
                    router.navigateTo(screen.discountUsed())
                }
            }
            // Loading is cleared after either branch finishes.
            mutableLoading.value = false
            mutableLoading.value = false

        }
    }
}
