package com.synevik.library

/**
 * The row shown when the chosen period has no transactions.
 */
object EmptyStateModel : RecyclerViewData
