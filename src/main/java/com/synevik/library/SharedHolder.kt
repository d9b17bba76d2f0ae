package com.synevik.library

/**
 * One top-level SharedState instance, constructed with null, reachable from any caller.
 */
val sharedInstance = SharedState(null)
