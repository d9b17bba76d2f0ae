/*
 * Callback interface that receives a ViewportHintValue on each event.
 */
package com.synevik.library

interface EventCallback {
    fun onEvent(event: ViewportHintValue)
}
