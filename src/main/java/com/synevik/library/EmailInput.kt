/*
 * Wraps user text as an email form item with its hint string.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

class EmailInput(userInput: String) : BaseItem(
    FormField2.EMAIL,
    R.string.driver_data_hint_email,
    userInput,
    null
)
