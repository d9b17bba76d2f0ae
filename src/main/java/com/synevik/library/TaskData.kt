package com.synevik.library

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A task of a trip point as its row shows it.
 */
data class TaskData(
    val id: Int,
    val title: String,
    val isChecked: Boolean,
    val isEnabled: Boolean,
    val isPhotoRequired: Boolean,
    val isPhotoEnabled: Boolean,
    val isPhotoButtonVisible: Boolean,
    @DrawableRes val checkBoxDrawableId: Int,
    @DrawableRes val arrowDrawableId: Int,
    @StringRes val photoTextId: Int,
    @ColorRes val requiredColorId: Int?,
    @DrawableRes val photoDrawableId: Int?,
)
