package com.synevik.library

/**
 * A viewport hint that paging events carry (EventCallback, GenerationalViewportHint).
 */
class ViewportHintValue
