/*
 * Wraps a StatusProvider in a field that Java reads directly, without a getter.
 */
package com.synevik.library

private class ValueHolder(
    @JvmField val delegate: StatusProvider,
)
