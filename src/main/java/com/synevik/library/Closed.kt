package com.synevik.library

/**
 * The token of a closed channel, with the cause it was closed with.
 */
internal class Closed<in E>(@JvmField val closeCause: Throwable?) : Send<E>() {
    /**
     * Offering to a closed channel never succeeds.
     */
    override fun tryOffer(element: E, idempotent: Any?): Any? = null

    /**
     * There is nothing to resume, since tryOffer never hands out a token.
     */
    override fun completeResume(element: E) {}

    override val offerResult: Any get() = this

    override fun toString(): String = "Closed[$closeCause]"
}
