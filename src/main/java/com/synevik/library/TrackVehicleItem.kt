/*
 * A form item for the VEHICLE field that shows the given text.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

class TrackVehicleItem(
    text: String
) : BaseItem(
    FormField2.VEHICLE,
    R.string.track_or_trailer_vehicle,
    text,
    null,
)
