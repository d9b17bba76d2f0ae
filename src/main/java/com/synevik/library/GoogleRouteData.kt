package com.synevik.library

/**
 * The route of a trip; GoogleRouteDataDTO is its readable class.
 */
typealias GoogleRouteData = GoogleRouteDataDTO
