/*
 * Adds a clear extension that empties a StringBuilder in place for chaining.
 */
package com.synevik.library

open class StringBuilderUtils : g94() {

    companion object {
        /**
         * Clear StringBuilder
         */
        @JvmStatic
        fun StringBuilder.clear(): StringBuilder {
            setLength(0)
            return this
        }
    }

}
