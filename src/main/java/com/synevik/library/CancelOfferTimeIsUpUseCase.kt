/*
 * Deletes the chat with the given id through the load repository, running the call on the injected
 * coroutine context.
 */
package com.synevik.library

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CancelOfferTimeIsUpUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext
) {

    suspend operator fun invoke(id: String) {
        withContext(coroutineContext) {
            loadRepository.deleteChat(id)
        }
    }

}
