/*
 * HandlerList that always reports ready and returns itself from self().
 */
package com.synevik.library

internal class SelfReferencingNode : HandlerList(), cm1 {
    override fun isReady() = true
    override fun self() = this

    override fun toString(): String {
        return super.toString()
    }
}
