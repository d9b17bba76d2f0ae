/*
 * Exposes one mutable Int property, adapterType, for implementers to provide.
 */
package com.synevik.library

interface IntValueHolder {
    var adapterType: Int
}
