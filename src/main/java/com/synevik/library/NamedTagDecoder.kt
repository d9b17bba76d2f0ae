/*
 * A kotlinx.serialization tag decoder whose tags are strings: each element's tag joins the current
 * parent tag, or an empty string at the root, with the element name that subclasses supply.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

internal abstract class NamedTagDecoder : TagDecoder<String>() {

    final override fun decodeTaggedElement(descriptor: SerialDescriptor, index: Int): String {
        return composeNestedName(getElementName(descriptor, index))
    }

    protected fun composeNestedName(nestedName: String): String {
        return joinNames(currentTagOrNull() ?: "", nestedName)
    }

    protected abstract fun joinNames(parentName: String, nestedName: String): String
    protected abstract fun getElementName(descriptor: SerialDescriptor, index: Int): String
}
