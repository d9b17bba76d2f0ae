// Stand-in for Mapbox's Source (Mapbox Maps SDK, not served): a style source, known by its id.
package com.mapbox.mapboxsdk.style.sources

abstract class Source(val id: String)
