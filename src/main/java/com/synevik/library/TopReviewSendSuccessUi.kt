/*
 * List item whose equality, hash and text form depend only on postalServices, so two instances
 * with equal lists compare equal.
 */
package com.synevik.library

class TopReviewSendSuccessUi(private val postalServices: List<Correspondence>) : BaseListItem(7) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopReviewSendSuccessUi) {
            return false
        }
        // List equality compares elements pairwise in order.
        if (this.postalServices != other.postalServices) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.postalServices.hashCode()
    }

    override fun toString(): String {
        return "TopReviewSendSuccessUi(postalServices=" + this.postalServices + ")"
    }
}
