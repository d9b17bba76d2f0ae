/*
 * Loads the achievements once when the model is created, publishes them as Challenge rows and
 * shows the first one as the detail, or an empty-state detail when there are none. Both flows
 * replay their last value to new collectors, so a screen that subscribes late still gets the
 * current list and detail. The loaded list is kept to look up an achievement chosen by id, and
 * setEmptyState supplies the texts of the empty detail.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The driver's achievements: the list, and the detail of the chosen one (the first at the start); a shown
 * achievement is marked opened on the backend.
 */
internal class AchievementsViewModel(
    private val getAchievements: FileRepository,
    private val openAchievementUseCase: OpenAchievementUseCase,
    router: Router,
) : BaseViewModel3(router) {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and only the latest list is kept.
     */
    private val mutableAchievements =
        MutableSharedFlow<List<Challenge>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val achievements = mutableAchievements.asSharedFlow()

    private val mutableAchievementDetail =
        MutableSharedFlow<AchievementDetail>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val achievementDetail = mutableAchievementDetail.asSharedFlow()

    /**
     * Empty until the init load finishes, so showAchievement called earlier finds nothing and
     * returns.
     */
    private var loaded: List<Achievement> = emptyList()
    /**
     * Blank until setEmptyState; if the load yields nothing first, the empty detail is emitted
     * with blank texts and emitted again once the texts arrive.
     */
    private var emptyTitle = ""
    private var emptyText = ""

    init {
        viewModelScope.launch {
            loaded = getAchievements()
            mutableAchievements.emit(loaded.map { it.toChallenge() })
            // On an empty list firstOrNull is null, so the elvis branch emits the empty-state
            // detail.
            loaded.firstOrNull()?.let { showDetail(it) } ?: showEmptyState()
        }
    }

    fun setEmptyState(title: String, text: String) {
        emptyTitle = title
        emptyText = text
        // Also true before the init load finishes; that empty detail is then replaced by the first
        // achievement's.
        if (loaded.isEmpty()) viewModelScope.launch { showEmptyState() }
    }

    fun showAchievement(id: ChallengeId?) {
        // A null or unknown id returns without emitting, so the current detail stays.
        val achievement = loaded.firstOrNull { it.id == id } ?: return
        viewModelScope.launch { showDetail(achievement) }
    }

    private suspend fun showEmptyState() {
        mutableAchievementDetail.emit(
            AchievementDetail(
                emptyTitle, emptyText, UiText.DynamicString(""), "", false, false, "",
                R.drawable.achievement_locked, R.color.FFE6A23C
            )
        )
    }

    private suspend fun showDetail(achievement: Achievement) = with(achievement) {
        mutableAchievementDetail.emit(
            AchievementDetail(
                name = name,
                description = description,
                achievementStatus = UiText.StringResources(
                    if (isAchieved) R.string.achievement_status_achieved else R.string.achievement_status_in_progress
                ),
                achievementPercentage = "$progress%",
                isAchieved = isAchieved,
                isShowCheckBox = isAchieved,
                achievementUnlocked = imageUrl,
                achievementLocked = R.drawable.achievement_locked,
                colorId = colorOf(isAchieved)
            )
        )
        // isOpened comes from the loaded list, which is not changed here, so showing the same
        // unopened achievement again repeats the call.
        if (!isOpened) openAchievementUseCase(id)
    }

    private fun colorOf(isAchieved: Boolean) = if (isAchieved) R.color.FF66CE70 else R.color.FFE6A23C

    /**
     * Locked and hasProgress are both the opposite of isAchieved; e.g. progress 40 and not
     * achieved gives a locked row with progress and the FFE6A23C colour.
     */
    private fun Achievement.toChallenge() = Challenge(
        id = id,
        challengeId = id,
        imageUrl = imageUrl,
        colorRes = colorOf(isAchieved),
        progress = progress,
        hasProgress = !isAchieved,
        isCompleted = isAchieved,
        isLocked = !isAchieved,
        isCurrent = true,
    )
}
