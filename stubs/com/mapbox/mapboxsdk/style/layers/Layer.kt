// Stand-in for Mapbox's Layer (Mapbox Maps SDK, not served): a style layer's id, source and the properties set on it.
package com.mapbox.mapboxsdk.style.layers

abstract class Layer(val id: String, val sourceId: String) {
    /**
     * Properties are only kept in this map, so setting them draws nothing; Mapbox's Layer passes
     * them to the native map style.
     */
    private val properties = linkedMapOf<String, PropertyValue<*>>()

    fun setProperties(vararg values: PropertyValue<*>) {
        values.forEach { properties[it.name] = it }
    }

    fun getProperty(name: String): PropertyValue<*>? = properties[name]

    val visibility: PropertyValue<String>
        get() = PropertyValue("visibility", properties["visibility"]?.value as? String ?: Property.VISIBLE)
}
