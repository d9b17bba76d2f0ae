/*
 * Returns the repository's cached FAQ questions when present; otherwise it fetches them on the
 * injected coroutine context and saves the result before returning it.
 */
package com.synevik.library

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GetFaqQuestionsUseCase(
    private val helpRepository: HelpRepository,
    private val coroutineContext: CoroutineContext,
) {
    suspend fun loadFaqQuestions(): List<FaqHelp> {
        val cachedFaqQuestions = helpRepository.getCachedFaqQuestions()
        // A non-null cached list, even an empty one, ends the call without fetching.
        if (cachedFaqQuestions != null) return cachedFaqQuestions

        val loadedFaqQuestions = withContext(coroutineContext) {
            helpRepository.getFaqQuestions()
        }

        helpRepository.saveFaqQuestions(loadedFaqQuestions)

        return loadedFaqQuestions
    }
}
