/*
 * Describes one field of a dynamic form whose properties are mutable after construction. The three
 * secondary constructors each fill a different subset: a text hint, a resource hint, or just a
 * field type. The nested enums map server values to types, using Gson names for JSON and integer
 * codes through fromApiValue.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

class FormField() {
    /**
     * Only the String-hint constructor sets this, because the setter is private.
     */
    var hint: String? = null
        private set
    var hintResId: Int? = null
    var value: String = ""
    var autofillType: FieldHint? = null
    var sortOrder: Int? = 1
    var type: FieldType = FieldType.INPUT
    var label: String? = null
    var required: Boolean = false
    var defaultValue: String? = null
    var inputType: Int? = null
    val pattern: String? = null

    /**
     * The key is stored in value, so value holds the key until something overwrites it.
     */
    constructor(hint: String, key: String, required: Boolean, sortOrder: Int?, defaultValue: String?) : this() {
        this.hint = hint
        this.value = key
        this.required = required
        this.sortOrder = sortOrder
        this.defaultValue = defaultValue
    }

    constructor(hintResId: Int, key: String, required: Boolean, sortOrder: Int?, defaultValue: String?) : this() {
        this.hintResId = hintResId
        this.value = key
        this.required = required
        this.sortOrder = sortOrder
        this.defaultValue = defaultValue
    }

    /**
     * Hint, value and defaultValue keep their defaults; sortOrder stays 1.
     */
    constructor(type: FieldType, required: Boolean = false) : this() {
        this.type = type
        this.required = required
    }

    enum class FieldType(val apiValue: Int) {
        @SerializedName("title")
        TITLE(0),

        @SerializedName("input")
        INPUT(1),

        @SerializedName("button")
        BUTTON(2),

        @SerializedName("department_picker")
        DEPARTMENT_PICKER(3),

        @SerializedName("gdpr_checkbox")
        GDPR_CHECKBOX(4);

        companion object {
            fun fromApiValue(value: Int): FieldType {
                // Unknown codes fall back to INPUT, so 7 gives INPUT rather than an exception.
                return values().firstOrNull { it.apiValue == value } ?: INPUT
            }
        }

        /**
         * DEPARTMENT_PICKER counts as both title-or-picker and input-like.
         */
        val isTitleOrPicker: Boolean
            get() = this == TITLE || this == DEPARTMENT_PICKER

        val isInputLike: Boolean
            get() = this == INPUT || this == GDPR_CHECKBOX || this == DEPARTMENT_PICKER
    }

    enum class FieldHint(val value: String) {
        OTHER(""),
        DEPARTMENT("department"),
        NAME("name"),
        EMAIL("email"),
        COMPANY("company"),
        PHONE("phone");

        companion object {
            /**
             * A string with no match, such as "address", gives OTHER.
             */
            fun fromValue(value: String): FieldHint =
                values().find { it.value == value } ?: OTHER
        }
    }
}
