/*
 * Exposes MotionDefaults.instance as one shared dispatcher provider, static for Java callers.
 */
package com.synevik.library

object DefaultDispatcherHolder {
    @JvmStatic
    val dispatcher: CoroutineContextProvider = MotionDefaults.instance
}
