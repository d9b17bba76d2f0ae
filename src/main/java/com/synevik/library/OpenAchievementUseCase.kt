/*
 * Passes an achievement id to the repository's openAchievement, switching to the injected
 * coroutine context and suspending until the call returns.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class OpenAchievementUseCase(private val achievementsRepository: AchievementsRepository, private val coroutineContext: CoroutineContext) {

    suspend operator fun invoke(achievementId: Int) {
        withContext(coroutineContext) {
            achievementsRepository.openAchievement(achievementId)
        }
    }

}
