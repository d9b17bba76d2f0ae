package com.synevik.library

/**
 * A future that a coroutine's cancellation may cancel: Java's Future.
 */
typealias CancellableFuture<T> = java.util.concurrent.Future<T>
