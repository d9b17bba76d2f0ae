/*
 * Callback for a single untyped result that may be null; receivers must cast it.
 */
package com.synevik.library

interface ResultCallback {

    fun onResult(result: Any?)
}
