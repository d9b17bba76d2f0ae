/*
 * Form item binding the registration-card field to its label and given text.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

class TrackRegistrationCardItem(text: String) : BaseItem(
    FormField2.REGISTRATION_CARD,
    R.string.track_or_trailer_registration_card,
    text
)
