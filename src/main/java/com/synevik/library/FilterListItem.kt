package com.synevik.library

/**
 * A row of the month filter: a year title or a month.
 */
sealed interface FilterListItem
