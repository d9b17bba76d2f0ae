/*
 * Fixed SourceProvider that always returns the node it was built with and always reports itself
 * inactive.
 */
package com.synevik.library

class SourceHolder(private val source: SelfReferencingNode) : SourceProvider {
    override fun getSource(): SelfReferencingNode {
        return source
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun isActive(): Boolean {
        return false
    }

}
