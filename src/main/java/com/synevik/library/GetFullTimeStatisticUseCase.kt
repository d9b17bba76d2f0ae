/*
 * Returns the user statistics, loading them only when the source holds no cached value and caching
 * the result.
 */
package com.synevik.library

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GetFullTimeStatisticUseCase(
  private val driverDataRepository: SupportRemoteSource,
  private val coroutineContext: CoroutineContext
) {

  suspend operator fun invoke(): UserStatistics? {
    // A non-null cached config skips the load. A null result from loadProfile is stored as null,
    // so the next call loads again.
    return driverDataRepository.config ?: withContext(coroutineContext) {
      return@withContext driverDataRepository.loadProfile()
    }.also {
      driverDataRepository.config = it
    }
  }
}
