/*
 * A phone form item: type FormField2.PHONE, driver phone hint label, given input.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

class PhoneDataField(userInput: String) :
    BaseItem(
        type = FormField2.PHONE,
        nameRes = R.string.driver_data_hint_phone,
        userInput = userInput
    )
