package com.synevik.library

import androidx.paging.PagingDataAdapter

/**
 * The paged lists' adapter base (loads, bids).
 */
typealias PagingAdapter<T, VH> = PagingDataAdapter<T, VH>
