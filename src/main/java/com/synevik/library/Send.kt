package com.synevik.library

/**
 * A party on a channel's queue that an element can be handed to: [tryOffer] reserves the hand-over
 * and [completeResume] finishes it.
 */
internal abstract class Send<in E> {
    /** A token when the element is taken, null when this party no longer waits. */
    abstract fun tryOffer(element: E, idempotent: Any?): Any?

    abstract fun completeResume(element: E)

    /** What the offer that reached this party returns. */
    open val offerResult: Any get() = OFFER_SUCCESS
}
