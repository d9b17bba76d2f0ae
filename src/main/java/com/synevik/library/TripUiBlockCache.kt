package com.synevik.library

/**
 * The trip detail blocks last shown per trip id, so a rebuild keeps what the user opened; cleared
 * on logout.
 */
object TripUiBlockCache {
    private val blocksByTripId = mutableMapOf<String, List<BaseListItem>>()

    fun save(tripId: String, blocks: List<BaseListItem>) {
        // Saving again for the same trip id replaces the earlier blocks.
        blocksByTripId[tripId] = blocks
    }

    /**
     * An unknown trip id gives an empty list, never null.
     */
    fun get(tripId: String): List<BaseListItem> = blocksByTripId[tripId].orEmpty()

    fun clear() = blocksByTripId.clear()
}
