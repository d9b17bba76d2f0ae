package com.synevik.library

import org.koin.core.qualifier.StringQualifier

/**
 * Create a string qualifier from a name
 */
object StringQualifierFactory {
    /**
     * Both functions build the same StringQualifier from the name, so they are interchangeable.
     */
    fun createNamed(name: String): StringQualifier = StringQualifier(name)

    fun create(name: String): StringQualifier = StringQualifier(name)
}
