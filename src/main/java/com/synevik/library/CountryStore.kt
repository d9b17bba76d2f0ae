package com.synevik.library

/**
 * loadItems may yield null, while getItems always returns a list.
 */
interface CountryStore {
    suspend fun loadItems(): List<Country>?
    fun saveItems(items: List<Country>)
    fun getItems(): List<Country>
}
