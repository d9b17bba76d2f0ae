package com.synevik.library

/**
 * A row of the filtered transactions list: the period header, a transaction or the empty state.
 */
interface RecyclerViewData
