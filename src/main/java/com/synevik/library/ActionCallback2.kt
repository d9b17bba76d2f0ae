package com.synevik.library

/** A callback with no arguments, e.g. "the subcategory choice changed". */
fun interface ActionCallback2 {
    /**
     * Carries no data; the listener reads whatever state it needs itself.
     */
    fun onAction()
}
