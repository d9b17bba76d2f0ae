/*
 * Loads discounts from the backend and keeps an in-memory list that is separate from fetching.
 * fetchItems maps the response but stores nothing; setItems, getItems and clear manage the cached
 * list. submitRequest forwards a discount request and keeps only its error.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.DiscountApi

internal class DiscountRepositoryImpl(
    private val api: BackendApi,
) : ItemStore2 {

    private fun mapDiscount(data: DiscountApi.Data) =
        Discount(
            description = data.description,
            id = data.id,
            logo = data.logo,
            name = data.name,
            type = data.type,
            value = data.value,
            isUsed = data.isUsed,
        )

    /**
     * Null means nothing has been stored yet or clear was called.
     */
    private var cachedDiscounts: List<Discount>? = null

    override fun clear() {
        cachedDiscounts = null
    }

    override fun getItems(): List<Discount>? = cachedDiscounts

    override suspend fun submitRequest(request: String?): ApiResult<Unit> {
        // The response value is dropped and Unit is returned with the same error.
        return api.useDiscount(request).let { result ->
            ApiResult(
                value = Unit,
                error = result.error,
            )
        }
    }

    override fun setItems(newList: List<Discount>) {
        cachedDiscounts = newList
    }

    override suspend fun fetchItems(): List<Discount> {
        // A missing value or data list gives an empty list instead of failing.
        return api.getAllDiscountApi().value?.data.orEmpty().map { mapDiscount(it) }
    }
}
