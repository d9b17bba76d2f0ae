package com.synevik.library

/**
 * Marks the handlers that a cancellable continuation accepts.
 */
interface ModelMarker
