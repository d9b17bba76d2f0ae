package com.synevik.library

/**
 * The year heading of the month filter.
 */
data class FilterTitle(val title: String) : FilterListItem
