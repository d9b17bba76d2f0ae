/*
 * Shows each registration card field as a profile row with its title, its value as text, and one
 * lock-click callback shared by all rows.
 */
package com.synevik.library

import kotlin.Unit

class RegistrationCardAdapter(items: List<RegistrationCardItem>, private val onLockClick: () -> Unit) :
    FieldRowsAdapter<RegistrationCardItem>(items) {
    /**
     * A year of 0 or below shows as empty, and any other item kind shows an empty value.
     */
    override fun bind(binding: ItemProfileFieldBinding, item: RegistrationCardItem) = binding.show(
        item.titleRes,
        when (item) {
            is YearInputCard -> item.getYear().takeIf { it > 0 }?.toString().orEmpty()
            is SingleValueCardItem -> item.value
            is RegionRegistrationCard -> item.userInput
            is RegistrationNumberInput -> item.userInput
            else -> ""
        },
        onLockClick,
    )
}
