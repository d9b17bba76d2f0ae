/*
 * Describes one trip problem as a list item: a title, a description with a flag for showing it, a
 * display date, an open state and a raw creation time exposed through TimedListItem. equals,
 * hashCode and toString are hand-written over all seven properties, so two instances with
 * identical content compare equal.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

class ProblemUi(
    val title: String,
    val problem: Offer.Problem,
    val description: String,
    val isShowDescription: Boolean,
    val problemCreatedDate: UiText,
    var isOpen: Boolean,
    private val createdAt: String
):BaseListItem(13), TimedListItem {

    override fun getCreatedAt(): String {
        return createdAt
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProblemUi) return false

        if (title != other.title) return false
        if (problem != other.problem) return false
        if (description != other.description) return false
        if (isShowDescription != other.isShowDescription) return false
        if (problemCreatedDate != other.problemCreatedDate) return false
        if (isOpen != other.isOpen) return false
        // The creation time is compared as a string through the getter.
        if (getCreatedAt() != other.getCreatedAt()) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field as result = 31 * result + fieldHash; booleans count as 1 or 0, so
        // flipping isOpen alone changes the result by 31.
        var result = title.hashCode()
        result = 31 * result + problem.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (isShowDescription) 1 else 0)
        result = 31 * result + problemCreatedDate.hashCode()
        result = 31 * result + (if (isOpen) 1 else 0)
        result = 31 * result + getCreatedAt().hashCode()
        return result
    }

    override fun toString(): String {
        return "ProblemUi(title=$title, problem=$problem, description=$description, isShowDescription=$isShowDescription, problemCreatedDate=$problemCreatedDate, isOpen=$isOpen, createdAt=${getCreatedAt()})"
    }
}
