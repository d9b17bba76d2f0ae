package com.synevik.library

import androidx.annotation.ColorRes

/**
 * The review block of the trip body (view type 15, ReviewItemViewHolder): rating and comment,
 * open and editable while a done trip has no review yet.
 */
data class ReviewUi(
    @ColorRes val colorId: Int,
    var isExpanded: Boolean,
    val rating: Int,
    val comment: String,
    val isEditable: Boolean,
    val postalServices: List<Correspondence>,
) : BaseListItem(15)
