package com.synevik.library

/**
 * The cancellable continuation copy that can be resumed undispatched.
 */
typealias ResumableContinuation<T> = CancellableContinuation3<T>
