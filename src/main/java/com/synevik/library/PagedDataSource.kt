/*
 * Declares a DataSource that exposes load state and loads pages on suspension.
 */
package com.synevik.library

import kotlinx.coroutines.flow.StateFlow

interface PagedDataSource<out Key: Any, out Value: Any> : DataSource<Key, Value> {
    val state: StateFlow<LoadState>

    suspend fun load(): LoadResult.Page
}
