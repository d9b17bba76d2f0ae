/*
 * Closed list-item hierarchy whose position is passed to BaseListItem.
 */
package com.synevik.library

sealed class IndexedItem(val position: Int) : BaseListItem(position)
