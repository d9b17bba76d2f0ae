package com.synevik.library

/**
 * Where a SessionSource writes what it loads.
 */
interface SessionResponse
