package com.synevik.library

/**
 * The order of the files the chat's file picker lists.
 */
enum class SortOrder(val value: String) {
    /**
     * The value is the column that is sorted by: Android's display-name column.
     */
    BY_NAME("_display_name")
}
