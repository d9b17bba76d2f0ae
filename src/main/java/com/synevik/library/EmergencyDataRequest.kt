/*
 * Pairs the emergency form field and its hint with user input.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

internal class EmergencyDataRequest(
    userInput: String,
) : BaseItem(FormField2.EMERGENCY, R.string.driver_data_hint_emergency, userInput)
