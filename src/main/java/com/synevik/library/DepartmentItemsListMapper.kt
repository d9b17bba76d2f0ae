/*
 * Maps each department response, in order, to an item through one shared DepartmentItemMapper.
 */
package com.synevik.library

internal class DepartmentItemsListMapper {

    suspend fun map(items: List<DepartmentResponse>): List<DepartmentItem> {
        val mapper = DepartmentItemMapper()
        return items.map { mapper.map(it) }
    }
}
