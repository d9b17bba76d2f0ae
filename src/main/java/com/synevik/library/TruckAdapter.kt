package com.synevik.library

import kotlin.Unit

/** The truck's or trailer's values; the registration card row opens the card. */
class TruckAdapter(
    items: List<BaseItem>,
    private val onLockClick: () -> Unit,
    private val onRegistrationCardClick: () -> Unit,
) : FieldRowsAdapter<BaseItem>(items) {
    /**
     * The card click goes only to REGISTRATION_CARD rows. For other rows takeIf gives null, so
     * they get no card handler.
     */
    override fun bind(binding: ItemProfileFieldBinding, item: BaseItem) = binding.show(
        item.nameRes, item.userInput, onLockClick,
        onRegistrationCardClick.takeIf { item.type == FormField2.REGISTRATION_CARD },
    )
}
