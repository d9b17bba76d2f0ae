/*
 * A suspending contract to add, list and clear saved search history entries.
 */
package com.synevik.library

interface SearchHistoryStore {
    suspend fun addSearch(entry: SearchHistoryItem): Long

    suspend fun clearHistory()

    suspend fun getHistory(): List<SearchHistoryItem>
}
