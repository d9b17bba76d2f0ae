package com.synevik.library

import kotlin.Unit

class DriversAdapter(
    items: List<DriverItem>,
    private val onLockClick: () -> Unit,
    private val onLicenseClick: () -> Unit,
    private val onEmergencyClick: () -> Unit,
) : FieldRowsAdapter<DriverItem>(items) {
    /**
     * Every row's lock calls onLockClick. Only the licence and emergency rows get a row click; the
     * rest pass null and so have none.
     */
    override fun bind(binding: ItemProfileFieldBinding, item: DriverItem) = binding.show(
        item.nameRes, item.value, onLockClick,
        when (item.type) {
            FormField2.LICENSE -> onLicenseClick
            FormField2.EMERGENCY -> onEmergencyClick
            else -> null
        },
    )
}
