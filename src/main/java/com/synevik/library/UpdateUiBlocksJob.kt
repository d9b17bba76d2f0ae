/*
 * Waits delay milliseconds, rebuilds the trip's UI block list, caches it under the trip id, then
 * emits it.
 */
package com.synevik.library

import kotlinx.coroutines.delay

class UpdateUiBlocksJob(
    private val delay: Long,
    private val viewModel: TripDetailViewModel
) {

    suspend operator fun invoke() {
        delay(delay)
        // The list is built once, so the cached list and the emitted list are the same.
        viewModel.getAllUiBlocksList().let {
            TripUiBlockCache.save(viewModel.getTrip().id, it)
            viewModel.getBlocksEvents().emit(it)
        }
    }
}
