// Stand-in for Mapbox's SymbolLayer (Mapbox Maps SDK, not served): icons drawn at a source's point features.
package com.mapbox.mapboxsdk.style.layers

class SymbolLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg values: PropertyValue<*>): SymbolLayer = apply { setProperties(*values) }
}
