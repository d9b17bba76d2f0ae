package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * The picked phones (";"-separated, as an sms: address takes several) and the invite text for them.
 */
data class SelectedUsersData(
    val phone: String,
    val message: UiText,
)
