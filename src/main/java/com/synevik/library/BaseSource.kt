package com.synevik.library

/**
 * Marker of page sources; SuspendSource extends it.
 */
interface BaseSource
