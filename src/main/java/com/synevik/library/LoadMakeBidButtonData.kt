/*
 * Holds two integer ids, one for a background and one for an icon.
 */
package com.synevik.library

data class LoadMakeBidButtonData(
    val backgroundId: Int,
    val iconId: Int
)
