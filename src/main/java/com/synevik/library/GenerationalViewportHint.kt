/*
 * Pairs a viewport hint value with the generation id it belongs to.
 */
package com.synevik.library

public data class GenerationalViewportHint(val generationId: Int, val hint: ViewportHintValue)
