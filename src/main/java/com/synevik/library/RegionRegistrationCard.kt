/*
 * Registration card of type REGION with the region title resource, whose user input can be read
 * from outside but set only inside.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

internal class RegionRegistrationCard(
    userInput: String = "",
) : RegistrationCardItem() {

    var userInput: String = userInput
        private set

    override val type = FormField2.REGION

    override val titleRes = R.string.registration_card_region

    private var hint = ""
}
