package com.synevik.library

// Global switch, enabled by default.
object Flags {

    /**
     * Mutable and process-wide, so a change is seen by every later reader.
     */
    var enabled = true
}
