/*
 * Immutable UI data built from string resources, an image URL and contact details. Every instance
 * passes the same constant 1 to IndexedItem.
 */
package com.synevik.library

import androidx.annotation.StringRes
import com.obrerex.tonadriver.data.UiText

data class TopConfirmByManagerUi(
    @StringRes val titleId: Int,
    @StringRes val descriptionId: Int,
    val imageUrl: String,
    val name: String,
    val description: UiText,
    val phone: String
) : IndexedItem(1)
