/*
 * Form item for the registration card number, with a fixed field type and title and the user's
 * typed text kept in userInput.
 */
package com.synevik.library

import androidx.annotation.StringRes
import com.obrerex.tonadriver.R

internal class RegistrationNumberInput(
    var userInput: String = ""
) : RegistrationCardItem() {

    override val type: FormField2 = FormField2.REGISTRATION_NUMBER

    @StringRes
    override val titleRes: Int = R.string.registration_card_number

    private var hint: String = ""
}
