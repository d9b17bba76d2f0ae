/*
 * Callback that receives a nullable array of nullable Command items.
 */
package com.synevik.library

interface ArrayCallback {
    fun onItemsReady(items: Array<out Command?>?)
}
