package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.random.Random

/**
 * A use case for loading the exchange loads statistic and publishing its counts
 *
 * @property loadRepository The repository for loading exchange statistics
 * @property coroutineContext The coroutine context the statistic is fetched in
 */
internal class LoadStatisticUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext
) {

    // A flow that emits an increasing integer every 4 seconds
    private val countFlow = (0..Int.MAX_VALUE).asFlow().onEach { delay(4000) }

    /**
     * Picks a random value within 3% of the given one
     *
     * @param n The base value to perturb
     * @return The perturbed value
     */
    private fun jitterByThreePercent(n : Int) : Int {
        // Calculate 3% deviation
        val deviation = (n / 100.0 * 3).toInt()
        // Random.nextInt throws when the upper bound is not above the lower one. That happens when
        // deviation is 0 (n below 34) or negative, or when deviation + n overflows. Then abs(n) is
        // returned. For n = 1000, deviation = 30 and the result falls in 970..1029.
        return try {
            abs(
                Random.nextInt(n - deviation, deviation + n)
            )
        } catch (e: IllegalArgumentException) {
            abs(n)
        }
    }

    /**
     * Loads the exchange statistic, preferring the stored one
     *
     */
    private suspend fun loadExchangeStatistic(): LoadStatistic {
        // Return stored entity if available
        val currentEntity = loadRepository.getSettings()
        // A stored statistic skips the fetch entirely.
        if (currentEntity != null) return currentEntity

        // Otherwise fetch it within the given coroutine context and store it
        val response = withContext(coroutineContext) { loadRepository.getStatisticApi() }
        // Stored before returning, so later subscriptions reuse it instead of fetching again.
        loadRepository.setSettings(response)

        return response
    }

    /**
     * Publishes the perturbed counts of the statistic, then keeps republishing them
     * at random while the count flow emits.
     *
     * @param onPrimaryCount Callback receiving the perturbed primary count.
     * @param statistic The statistic whose counts are published.
     * @param onSecondaryCount Callback receiving the perturbed secondary count.
     */
    private suspend fun publishCounts(
        onPrimaryCount: (Int) -> Unit,
        statistic: LoadStatistic,
        onSecondaryCount: (Int) -> Unit
    ) {
        // The first counts are published at once rather than after the first 4-second tick.
        onPrimaryCount(jitterByThreePercent(statistic.driverCount))
        onSecondaryCount(jitterByThreePercent(statistic.loadCount))

        val observer = object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // Each tick republishes with even chance, about every 8 seconds on average.
                if (Random.nextBoolean()) {
                    onPrimaryCount(jitterByThreePercent(statistic.driverCount))
                    onSecondaryCount(jitterByThreePercent(statistic.loadCount))
                }
            }
        }

        // Suspends until the flow ends after Int.MAX_VALUE ticks, so in practice stopping requires
        // cancelling the caller.
        countFlow.collect(observer)
    }

    /**
     * Loads the statistic and keeps publishing its perturbed counts to the callbacks.
     *
     * @param onPrimaryCount Callback receiving the perturbed primary count.
     * @param onSecondaryCount Callback receiving the perturbed secondary count.
     */
    suspend fun subscribeToCountUpdates(onPrimaryCount: (Int) -> Unit, onSecondaryCount: (Int) -> Unit) {
        // A failed fetch propagates out, and nothing is published.
        val response = loadExchangeStatistic()

        return publishCounts(onPrimaryCount, response, onSecondaryCount)
    }
}
