package com.synevik.library

/**
 * The base data form: each field's label, its current value and its keyboard settings.
 */
data class BaseDataUiState(
    val nameField: FieldData,
    val lastNameField: FieldData,
    val emailField: FieldData,
) {
    /**
     * inputType and imeOptions are Int flags for the field's keyboard.
     */
    data class FieldData(val label: Int, val value: String, val inputType: Int, val imeOptions: Int)
}
