package com.synevik.library

/**
 * Root of ComponentBase and ComponentImpl; it brings no behaviour of its own.
 */
internal open class ComponentRoot
