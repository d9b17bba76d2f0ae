package com.synevik.library

/**
 * A row of the trip list; ItemTripUi is its readable class.
 */
typealias Trip = ItemTripUi
