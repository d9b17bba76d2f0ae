package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class CountriesUseCase(
    private val countriesRepository: CountryStore,
    private val coroutineContext: CoroutineContext
) {

    /**
     * The cache wins whenever getItems() is non-empty, so a cached empty list is reloaded.
     */
    suspend fun fetchCountries(): List<Country> {
        val cachedData = countriesRepository.getItems()
        return if (!cachedData.isNullOrEmpty()) {
            cachedData
        } else {
            // Only the load runs on the injected context; the cache read and the save run on the
            // caller's context.
            val response = withContext(coroutineContext) {
                countriesRepository.loadItems()
            }
            countriesRepository.saveItems(response)
            response
        }
    }
}
