package com.synevik.library

/**
 * Holds two integer ids for a screen: its image and description.
 */
data class ScreenData(val screenImageId: Int, val screenDescription: Int)
