/*
 * AchievementDetail adds an achievement's name, description, status text and percentage to the
 * flags and values held by AchievementItem, and gives the object value semantics. equals, hashCode
 * and toString each cover all nine constructor properties, so two instances built from the same
 * values are equal and hash alike.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

class AchievementDetail(
    val name: String,
    val description: String,
    val achievementStatus: UiText,
    val achievementPercentage: String,
    override val isAchieved: Boolean,
    override val isShowCheckBox: Boolean,
    override val achievementUnlocked: String,
    override val achievementLocked: Int,
    override val colorId: Int
) : AchievementItem(isAchieved, isShowCheckBox, achievementUnlocked, achievementLocked, colorId) {

    /**
     * Compares the four own fields first, then the five passed to AchievementItem, and returns
     * false at the first mismatch. Because of the is-check, only an AchievementDetail can be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementDetail) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (achievementStatus != other.achievementStatus) return false
        if (achievementPercentage != other.achievementPercentage) return false
        if (isAchieved != other.isAchieved) return false
        if (isShowCheckBox != other.isShowCheckBox) return false
        if (achievementUnlocked != other.achievementUnlocked) return false
        if (achievementLocked != other.achievementLocked) return false
        return colorId == other.colorId
    }

    /**
     * Covers the same nine properties as equals, so equal objects always get equal hashes.
     * Booleans add 1 or 0 and Ints are added directly; with a running result of 0,
     * achievementLocked 3 and colorId 5 give 31*3+5 = 98.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + achievementStatus.hashCode()
        result = 31 * result + achievementPercentage.hashCode()
        result = 31 * result + (if (isAchieved) 1 else 0)
        result = 31 * result + (if (isShowCheckBox) 1 else 0)
        result = 31 * result + achievementUnlocked.hashCode()
        result = 31 * result + achievementLocked
        result = 31 * result + colorId
        return result
    }

    override fun toString(): String {
        return "AchievementDetail(name=$name, description=$description, achievementStatus=$achievementStatus, achievementPercentage=$achievementPercentage, isAchieved=$isAchieved, isShowCheckBox=$isShowCheckBox, achievementUnlocked=$achievementUnlocked, achievementLocked=$achievementLocked, colorId=$colorId)"
    }
}
