/*
 * Returns achievements from the cache when present; otherwise loads them on the injected coroutine
 * context, then saves them so later calls hit the cache.
 */
package com.synevik.library

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class FileRepository(
    private val achievementsRepository: AchievementsRepository,
    private val coroutineContext: CoroutineContext,
) {

    suspend operator fun invoke(): List<Achievement> {
        val cachedAchievements = achievementsRepository.getCachedAchievements()
        if (cachedAchievements != null) return cachedAchievements

        val achievements = withContext(coroutineContext) {
            achievementsRepository.loadAchievements()
        }
        // Saved after loading, outside the injected context.
        achievementsRepository.saveAchievements(achievements)
        return achievements
    }
}
