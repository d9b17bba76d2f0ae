/*
 * Copies id, title and isOnline unchanged from the server response into the item.
 */
package com.synevik.library

internal class DepartmentItemMapper {
    suspend fun map(response: DepartmentResponse) = DepartmentItem(response.id, response.title, response.isOnline)
}
