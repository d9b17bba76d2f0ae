/*
 * Contract for producing a map layer of type L, its layer ID, and a GeoJSON source built from a
 * MapLayerConfig.
 */
package com.synevik.library;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

interface LayerFactory<L extends Layer> {

    String getLayerId();

    GeoJsonSource createSource(MapLayerConfig config);

    L createLayer();
}
