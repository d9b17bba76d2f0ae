/*
 * Binds each CompanyItem to a profile field row, handing the row its name, value and onLockClick.
 */
package com.synevik.library

import kotlin.Unit

class CompanyItemsAdapter(items: List<CompanyItem>, private val onLockClick: () -> Unit) : FieldRowsAdapter<CompanyItem>(items) {
    override fun bind(binding: ItemProfileFieldBinding, item: CompanyItem) = binding.show(item.nameRes, item.value, onLockClick)
}
