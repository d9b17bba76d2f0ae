/*
 * List item holding postal service entries; it passes 17 to BaseListItem.
 */
package com.synevik.library

data class ReviewSendUi(
    val postalServices: List<Correspondence>
) : BaseListItem(17)
