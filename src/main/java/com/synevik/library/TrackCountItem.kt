package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * The CAPACITY field of the truck or trailer screen.
 */
class TrackCountItem(count: Int) : BaseItem(FormField2.CAPACITY, R.string.track_or_trailer_capacity, if (count == 0) "" else count.toString())
