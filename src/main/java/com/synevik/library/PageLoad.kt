package com.synevik.library

/**
 * The paged load of the loads and bids lists is the Load model (LoadMapper builds it from LoadDataApi).
 */
typealias PageLoad = Load
