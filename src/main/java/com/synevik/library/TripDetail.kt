package com.synevik.library

/**
 * The trip model; Offer is its readable class.
 */
typealias TripDetail = Offer
