package com.synevik.library

/**
 * Whether the host app is a debuggable build; SyneVikInitProvider sets it from the application info.
 * Debug logging and HTTP body logging follow it.
 */
object DebugHelper {
    /**
     * Volatile so a value set at startup is seen on other threads; it is false until set.
     */
    @Volatile
    var debuggable: Boolean = false

    fun isDebug(): Boolean = debuggable
}
