package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * The field type and label are fixed. Only the text varies.
 */
class TrackRegistrationCardItem(text: String) : TrackItem(
    TrackFieldType.REGISTRATION_CARD,
    text,
    R.string.track_or_trailer_registration_card
)
