package com.synevik.library

import kotlinx.coroutines.flow.SharedFlow

/**
 * The counts of the loads and bids tabs, updated whenever a page of either is fetched.
 */
class GetLoadsAndBidsCountUseCase(private val loadRepository: LoadRepository) {
    /**
     * A SharedFlow: a late subscriber gets only what the repository replays, then new counts.
     */
    operator fun invoke(): SharedFlow<LoadsAndBidsCount> = loadRepository.getUserFlow()
}
