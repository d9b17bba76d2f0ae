package com.synevik.library

import com.obrerex.shared.data.api.response.AchievementsApi

/**
 * The achievements repository over the backend; a missing body gives an empty list.
 */
class TicketRepositoryImpl(
    private val cargofyApi: CargofyApi,
) : AchievementsRepository {

    private var achievements: List<Achievement>? = null

    private fun AchievementsApi.Data.toAchievement() =
        Achievement(id, name, description, image, progress, isAchieved, isOpened)

    override fun getCachedAchievements(): List<Achievement>? = achievements

    override fun saveAchievements(achievements: List<Achievement>) {
        this.achievements = achievements
    }

    /**
     * The cache is not touched here; callers store the result with saveAchievements. A missing
     * body gives an empty list.
     */
    override suspend fun loadAchievements(): List<Achievement> =
        cargofyApi.getAchievements().value?.data.orEmpty().map { it.toAchievement() }

    // The answer holds the updated list, which replaces the cache when it comes.
    override suspend fun openAchievement(achievementId: Int) {
        // A missing body leaves the cache as it was.
        cargofyApi.openAchievement(achievementId).value?.let { api -> achievements = api.data.map { it.toAchievement() } }
    }

    override fun clear() {
        // getCachedAchievements returns null until something is saved again.
        achievements = null
    }
}
