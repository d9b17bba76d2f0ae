package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * A row of the loads list, ready to show: a load card (view type 1 or 2) or its comment card.
 */
data class LoadAdapterItem(
    val load: Load,
    val backgroundRes: Int,
    val isFavorite: Boolean,
    val title: UiText,
    val pricePerDistance: UiText?,
    val showPricePerDistance: Boolean,
    val distance: UiText,
    val subtitle: String,
    val firstLine: UiText,
    val secondLine: UiText,
    val thirdLine: UiText,
    val allDistanceWithTime: UiText?,
    val showAllDistanceWithTime: Boolean,
    val paymentType: String,
    val paymentTypeIcon: Int,
    val createdAt: UiText,
    val createdAtColorRes: Int,
    val createdAtIconRes: Int,
    val comment: Comment? = null,
    override var adapterType: Int = 1
) : IntValueHolder {
    /**
     * The texts of a comment card. Both may be null, and a load card can leave comment at its
     * default of null.
     */
    data class Comment(val title: UiText?, val description: UiText?)
}
