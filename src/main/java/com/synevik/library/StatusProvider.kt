/*
 * Exposes availability and the current status as a SelfReferencingNode.
 */
package com.synevik.library

interface StatusProvider {
    fun isAvailable(): Boolean

    fun getStatus(): SelfReferencingNode
}
