/*
 * A State with no successor node, whose activity is fixed at construction.
 */
package com.synevik.library

private class EmptyState(
    private val active: Boolean
) : State {

    override fun isActive(): Boolean = active
    override fun singleNext(): SelfReferencingNode? = null

    override fun toString(): String = "Empty{${if (isActive()) "Active" else "New"}}"

}
