/*
 * Callback contract carrying a single no-argument completion signal.
 */
package com.synevik.library

interface ActionCallback3 {
    fun onComplete()
}
