package com.synevik.library

/**
 * Synchronous get and set sit beside a suspending fetch and request submission.
 */
interface ItemStore2 : BaseDao {
    fun getItems(): List<DiscountItem>
    fun setItems(items: List<DiscountItem>)
    suspend fun fetchItems(): List<DiscountItem>
    suspend fun submitRequest(request: String): ApiResult<Unit>
}
