package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * The PARAMETERS field of the truck or trailer screen.
 */
class TrackNoteItem(text: String) : BaseItem(FormField2.PARAMETERS, R.string.track_or_trailer_parameters, text)
