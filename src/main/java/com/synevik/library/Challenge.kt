package com.synevik.library

/**
 * One row of the achievements list; isLocked is true until the achievement is reached.
 */
data class Challenge(
    val id: Int,
    val challengeId: ChallengeId?,
    val imageUrl: String,
    val colorRes: Int,
    val progress: Int,
    val hasProgress: Boolean,
    val isCompleted: Boolean,
    val isLocked: Boolean,
    val isCurrent: Boolean,
)
