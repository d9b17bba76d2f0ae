/*
 * Pairs the HOMEBASE form field with its hint string resource and the entered input.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

class HomeBaseHint(userInput: String): BaseItem(FormField2.HOMEBASE, R.string.driver_data_hint_home_base,  userInput)
