package com.synevik.library

/**
 * The photographed sides of a tractor and of a trailer.
 */
enum class ImageSide {
    VEHICLE_SIDE_DRIVER,
    VEHICLE_SIDE_FRONT,
    VEHICLE_SIDE_PASSENGER,
    VEHICLE_SIDE_BACK,
    TRAILER_SIDE_LEFT,
    TRAILER_SIDE_BACK,
    TRAILER_SIDE_RIGHT,
}
