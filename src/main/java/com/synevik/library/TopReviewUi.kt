/*
 * Holds one review's comment and rating, passing 5 to IndexedItem.
 */
package com.synevik.library

data class TopReviewUi(
    val comment: String,
    val rating: Int
) : IndexedItem(5)
