// Stand-in for Mapbox's Style (Mapbox Maps SDK, not served): holds the sources, layers and images the app adds, by id.
package com.mapbox.mapboxsdk.maps

import android.graphics.Bitmap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.Source

/**
 * Here an old Style stays usable after setStyle replaces it, while the SDK's throws once a newer
 * style is loading.
 */
class Style internal constructor(val uri: String?) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    class Builder {
        var uri: String? = null
            private set

        fun fromUri(uri: String): Builder = apply { this.uri = uri }
    }

    private val sourcesById = linkedMapOf<String, Source>()
    private val layersById = linkedMapOf<String, Layer>()
    private val imagesByName = mutableMapOf<String, Bitmap>()

    val sources: List<Source> get() = sourcesById.values.toList()
    val layers: List<Layer> get() = layersById.values.toList()

    /** As in the SDK, a second source under an id already in use is refused. */
    fun addSource(source: Source) {
        check(source.id !in sourcesById) { "Source ${source.id} already exists" }
        sourcesById[source.id] = source
    }

    fun getSource(id: String): Source? = sourcesById[id]

    fun removeSource(id: String): Boolean = sourcesById.remove(id) != null

    /** As in the SDK, a source that a layer still uses stays. */
    fun removeSource(source: Source): Boolean =
        if (layersById.values.any { it.sourceId == source.id }) false else removeSource(source.id)

    fun addLayer(layer: Layer) {
        check(layer.id !in layersById) { "Layer ${layer.id} already exists" }
        layersById[layer.id] = layer
    }

    fun getLayer(id: String): Layer? = layersById[id]

    fun removeLayer(id: String): Boolean = layersById.remove(id) != null

    fun removeLayer(layer: Layer): Boolean = removeLayer(layer.id)

    fun addImage(name: String, bitmap: Bitmap) {
        imagesByName[name] = bitmap
    }

    fun getImage(name: String): Bitmap? = imagesByName[name]
}
