/*
 * User-photo form item holding the raw input and the first and last name.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

internal data class ItemUserImage(override val userInput: String, val firstName: String, val lastName: String) : BaseItem(FormField2.USER_PHOTO, R.string.driver_data_add_photo, userInput)
