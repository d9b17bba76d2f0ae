package com.synevik.library

/**
 * Marker interface without members of its own.
 */
interface KotlinMarker : KMappedMarker
