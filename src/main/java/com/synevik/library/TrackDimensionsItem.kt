package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * The CUBAGE field of the truck or trailer screen.
 */
class TrackDimensionsItem(text: String) : BaseItem(FormField2.CUBAGE, R.string.track_or_trailer_dimensions, text)
