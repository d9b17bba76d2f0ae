/*
 * Display state for one task in a checklist, with flags for checking and photos, resource ids, and
 * optional required markers. Only isPointChecked is var and can change after creation.
 */
package com.synevik.library

data class Task(
    val id: Int,
    val name: String,
    var isPointChecked: Boolean,
    val isPointEnabled: Boolean,
    val isAddPhotoVisible: Boolean,
    val isAddPhotoEnabled: Boolean,
    val canBeChecked: Boolean,
    val checkboxFrameId: Int,
    val arrowId: Int,
    val addPhotoTextId: Int,
    val requiredStarColor: Int?,
    val attachmentRequiredIcon: Int?,
)
