package com.synevik.library

internal data class LoadMakeBidButtonData(
    val backgroundId: Int,
    val iconId: Int
)
