package com.synevik.library

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obrerex.tonadriver.data.UiText

/**
 * The trip's work-start block (view type 10, StartTripDetailViewHolder): its status chip, the first
 * point's address, date and time, and when work began; the expanded flags survive a rebuild.
 */
data class StatusBlock(
    @StringRes val status: Int,
    val subtitle: String,
    val buttonText: UiText,
    val isStartWorkVisible: Boolean,
    @DrawableRes val backgroundId: Int,
    @ColorRes val icon: Int,
    val title: String,
    val info: String,
    var isExpanded: Boolean,
    val isStatusVisible: Boolean,
    val isTimerStarted: Boolean,
    val isArrowVisible: Boolean,
    val isButtonEnabled: Boolean,
) : BaseListItem(10) {
    /**
     * Kept out of the constructor, so it is not part of equals, hashCode or copy, and a copy
     * starts collapsed.
     */
    var isStartWorkExpanded = false
}
