package com.synevik.library

import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText

/** What the profile header shows of the driver, read from preferences. */
class UserData(private val sp: AppPreferences) {
    fun name(): String = "${sp.getFirstName()} ${sp.getLastName()}".trim()

    fun description(): UiText = UiText.DynamicString(sp.getLegalName().ifEmpty { sp.getPhone() })

    fun rating(): Float = sp.getDriverRating()

    fun photoUrl(): String = sp.getPhotoId()

    fun statusBackground(): Int = if (sp.isVerified()) R.drawable.bg_status_verified else R.drawable.bg_status_not_verified

    fun status(): String = if (sp.isVerified()) "PRO" else "START"
}
