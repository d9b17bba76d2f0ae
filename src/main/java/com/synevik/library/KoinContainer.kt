package com.synevik.library

/**
 * The Koin container as the fragments and the bridge name it (see KoinContext).
 */
typealias KoinContainer = KoinContext
