package com.synevik.library

/**
 * Layouts of the chat SDK under the names its hand-written bindings use.
 */
object LayoutIds {
    @JvmField val fragmentContainer = R.layout.fragment_container
    @JvmField val recyclerLayout = R.layout.recycler
    @JvmField val mapPreview = R.layout.map_preview
}
