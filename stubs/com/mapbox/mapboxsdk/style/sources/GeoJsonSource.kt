// Stand-in for Mapbox's GeoJsonSource (Mapbox Maps SDK, not served): keeps the features last given to it
// (geojson types from the served android-sdk-geojson).
package com.mapbox.mapboxsdk.style.sources

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry

class GeoJsonSource(id: String) : Source(id) {
    /**
     * Kept in memory only, unlike Mapbox's GeoJsonSource, which hands the data to the native map
     * to draw.
     */
    var features: List<Feature> = emptyList()
        private set

    constructor(id: String, feature: Feature) : this(id) {
        setGeoJson(feature)
    }

    constructor(id: String, collection: FeatureCollection) : this(id) {
        setGeoJson(collection)
    }

    fun setGeoJson(feature: Feature) {
        features = listOf(feature)
    }

    fun setGeoJson(geometry: Geometry) {
        features = listOf(Feature.fromGeometry(geometry))
    }

    fun setGeoJson(collection: FeatureCollection) {
        features = collection.features().orEmpty()
    }
}
