package com.synevik.library

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A coroutine frame that resumes its caller through the caller's dispatcher.
 */
abstract class DispatchedCoroutine<T> : CoroutineStackFrame
