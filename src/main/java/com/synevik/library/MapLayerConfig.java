package com.synevik.library;

/**
 * What a LayerFactory builds a layer's source from; no caller reads anything from it yet.
 */
final class MapLayerConfig {
}
