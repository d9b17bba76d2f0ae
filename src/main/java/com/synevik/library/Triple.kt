/*
 * Immutable, serializable holder of three covariant values, with data class equality and copy.
 */
package com.synevik.library

import java.io.Serializable

/**
 * Represents a triad of values
 */
public data class Triple<out A, out B, out C>(
        public val first: A,
        public val second: B,
        public val third: C
) : Serializable {

    /**
     * Gives (1, x, true) in place of the data class form that names each field.
     */
    public override fun toString(): String = "($first, $second, $third)"
}
