package com.synevik.library

/**
 * Hears the edits of a pre-chat form field, keyed by the field's key.
 */
internal interface FieldChangeListener {
    /**
     * The key names the field, and a null value is passed on as is.
     */
    fun onFieldChanged(key: String, value: String?)
}
