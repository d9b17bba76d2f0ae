package com.synevik.library

/**
 * An achievement row as the achievements screen shows it: whether it is reached, its images and
 * its colour.
 */
abstract class AchievementItem(
    open val isAchieved: Boolean,
    open val isShowCheckBox: Boolean,
    open val achievementUnlocked: String,
    open val achievementLocked: Int,
    open val colorId: Int,
)
