// Stand-in for Mapbox's PropertyValue (Mapbox Maps SDK, not served): a named layer property and its value.
package com.mapbox.mapboxsdk.style.layers

data class PropertyValue<T>(val name: String, val value: T?)
