/*
 * Singleton object whose toString returns the same text as Kotlin's own Unit.
 */
package com.synevik.library

object Unit {
    public override fun toString(): String = "kotlin.Unit"
}
