/*
 * Suspending fetch of transactions, plus plain reads and writes of a stored list.
 */
package com.synevik.library

interface ListDataSource: BaseDao {

    suspend fun fetchItems(): ApiResult<List<Transaction>>

    fun getItems(): List<Transaction>?

    fun setItems(items: List<Transaction>)
}
