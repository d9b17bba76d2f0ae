/*
 * Exposes the CoroutineContext that its implementations run their work in.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

interface CoroutineScopeHolder {
  val coroutineContext: CoroutineContext
}
