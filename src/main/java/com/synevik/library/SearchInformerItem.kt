package com.synevik.library

/**
 * The informer after the last page of loads: whether the load search is running (view type 4).
 */
data class SearchInformerItem(val titleResId: Int, val descriptionResId: Int) : IntValueHolder {
    /**
     * The type is mutable through the interface; 4 is the informer's view type.
     */
    override var adapterType: Int = 4
}
