package com.synevik.library

/**
 * The header row naming the chosen period, e.g. "Mar - May 2024".
 */
data class MonthTextModel(val text: String) : RecyclerViewData
