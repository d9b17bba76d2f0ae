/*
 * A suspending store for SearchParams: insert one (returns a Long), read all, or clear.
 */
package com.synevik.library

interface ItemStore {
    suspend fun insert(searchParams: SearchParams): Long
    suspend fun getAll(): List<SearchParams>
    suspend fun clear()
}
