/*
 * A list item that holds a private list of Correspondence entries and passes 16 to BaseListItem.
 */
package com.synevik.library

data class DocumentSendUi(
    private val postalServices: List<Correspondence>
) : BaseListItem(16)
