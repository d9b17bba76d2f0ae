package com.synevik.library

/**
 * How many files the picker lets the user choose: at least the minimum, at most the maximum (the
 * picker's limit), and only one when multiple choice is off.
 */
object FilePickerManager {

    private var minCount = 0

    fun getMinCount(): Int = minCount

    fun setMinCount(count: Int) {
        // Not checked against the maximum, so a minimum above the limit is kept as given.
        minCount = count
    }

    fun setMaxCount(count: Int) {
        FilePickerConfig.setLimit(count)
    }

    fun setAllowMultiple(allow: Boolean) {
        // Turning multiple choice off overwrites the maximum with 1; turning it on leaves the
        // limit as it is.
        if (!allow) FilePickerConfig.setLimit(1)
    }
}
