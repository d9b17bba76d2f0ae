/*
 * A registration card for the year field. It holds the current year and the raw text the user
 * typed.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

internal class YearInputCard(
        private var year: Int,
        private var userInput: String = ""
) : RegistrationCardItem() {
    override val type = FormField2.YEAR
    override val titleRes = R.string.registration_card_year

    fun getYear() = year

    private var hint = ""
}
