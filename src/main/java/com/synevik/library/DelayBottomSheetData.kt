package com.synevik.library

import androidx.annotation.StringRes

/** What the delay-time sheet shows: its title, the picked row (-1 for none) and the rows. */
data class DelayBottomSheetData(
    @StringRes val titleRes: Int,
    val selectedIndex: Int,
    val items: List<String>,
)
