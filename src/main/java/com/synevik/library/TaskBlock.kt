package com.synevik.library

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A trip point with its tasks (view type 11, PointDataViewHolder): kind, time, status chip, the
 * button that completes the point, contact and the task rows; the expanded flags survive a rebuild.
 */
data class TaskBlock(
    @StringRes val title: Int,
    val time: String,
    val date: String,
    @StringRes val status: Int,
    @StringRes val buttonText: Int,
    @DrawableRes val statusBackground: Int,
    @DrawableRes val icon: Int,
    @ColorRes val colorId: Int,
    val notes: String,
    val contactName: String,
    val isContactNameVisible: Boolean,
    val phone: String,
    val isPhoneVisible: Boolean,
    val point: Offer.Point2,
    val currentPoint: Offer.Point2?,
    val tasks: List<TaskData>,
    var isExpanded: Boolean,
    val isButtonEnabled: Boolean,
    var isPhotosExpanded: Boolean,
    val isPhotoButtonHidden: Boolean,
    val deliveryDate: String,
) : BaseListItem(11) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and a copy
     * starts with it false.
     */
    var isNotesExpanded = false
}
