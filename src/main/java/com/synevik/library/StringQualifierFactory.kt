package com.synevik.library

/**
 * Create a string qualifier from a name
 */
object StringQualifierFactory {
    /**
     * Both functions build the same q84 from the name, so they are interchangeable.
     */
    fun createNamed(name: String): q84 = q84(name)

    fun create(name: String): q84 = q84(name)
}
