package com.synevik.library

/**
 * The dispatcher copy of this package.
 */
typealias Dispatcher = DispatcherBase
