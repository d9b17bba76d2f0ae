package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * The MODEL field of the truck or trailer screen.
 */
class TrackModelItem(text: String) : BaseItem(FormField2.MODEL, R.string.track_or_trailer_model, text)
