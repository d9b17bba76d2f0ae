package com.synevik.library

/**
 * A point in time taken from a TimeSource2.
 */
interface TimeMark
