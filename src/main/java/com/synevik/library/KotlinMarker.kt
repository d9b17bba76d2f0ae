package com.synevik.library

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * Marker interface without members of its own.
 */
interface KotlinMarker : KMappedMarker
