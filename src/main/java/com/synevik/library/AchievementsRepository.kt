package com.synevik.library

/**
 * The driver's achievements, kept in memory; null means nothing is cached.
 */
interface AchievementsRepository : BaseDao {
    /**
     * Null means nothing is cached, which differs from an empty list of achievements.
     */
    fun getCachedAchievements(): List<Achievement>?

    fun saveAchievements(achievements: List<Achievement>)

    suspend fun loadAchievements(): List<Achievement>

    suspend fun openAchievement(achievementId: Int)
}
