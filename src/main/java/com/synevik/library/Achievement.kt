package com.synevik.library

/**
 * One achievement (challenge) of the driver; progress is 0..100.
 */
data class Achievement(
    val id: Int,
    val name: String,
    val description: String,
    val imageUrl: String,
    val progress: Int,
    val isAchieved: Boolean,
    val isOpened: Boolean,
)
