/*
 * Reads and writes Discount lists, fetches them with a suspend call, and submits a request.
 */
package com.synevik.library

interface ItemStore2 : BaseDao {
    fun getItems(): List<Discount>?
    fun setItems(items: List<Discount>)
    suspend fun fetchItems(): List<Discount>
    suspend fun submitRequest(request: String?): ApiResult<Unit>
}
