/*
 * Exposes a single product value to whoever holds the provider.
 */
package com.synevik.library

interface ProductProvider {
    val product: Product
}
