/*
 * Immutable pair of load and bid counts with value equality.
 */
package com.synevik.library

data class LoadsAndBidsCount(val loadCount: Int, val bidCount: Int)
