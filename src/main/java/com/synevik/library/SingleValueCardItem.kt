package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * The plate number of the registration card.
 */
internal class SingleValueCardItem(val value: String) : RegistrationCardItem() {
    /**
     * Ties this item to the plate number field of the form.
     */
    override val type = FormField2.PLATE_NUMBER
    override val titleRes = R.string.registration_card_plate_number
}
