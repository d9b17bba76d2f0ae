package com.synevik.library

/**
 * getItems is null until a list has been saved.
 */
interface CountryStore {
    suspend fun loadItems(): List<Country>
    fun saveItems(items: List<Country>)
    fun getItems(): List<Country>?
}
