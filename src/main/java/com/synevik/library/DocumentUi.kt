/*
 * Holds the display state of one document row as resource ids, enable flags and tracking details;
 * isOpen and isCompleted can change after creation.
 */
package com.synevik.library

data class DocumentUi(
    val statusId: Int,
    val colorId: Int,
    val textColorId: Int,
    val statusFrameId: Int,
    val isButtonEnabled: Boolean,
    val isBarcodeEnabled: Boolean,
    val isSpinnerEnabled: Boolean,
    val isDocumentSend: Boolean,
    val documentTypeId: Int?,
    val documentTrackNumber: String?,
    var isOpen: Boolean,
    var isCompleted: Boolean,
    val postalServices: List<Correspondence>,
) : BaseListItem(14)
