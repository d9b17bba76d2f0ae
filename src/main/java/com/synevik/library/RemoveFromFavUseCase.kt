/*
 * Removes a load from favourites by id via the repository, running on the injected context and
 * returning its ApiResult unchanged.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class RemoveFromFavUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext
) {
    suspend operator fun invoke(id: String): ApiResult<Unit> =
        withContext(coroutineContext) { loadRepository.removeLoadFromFav(id) }
}
