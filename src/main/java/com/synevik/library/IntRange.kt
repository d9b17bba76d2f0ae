/*
 * Closed integer range with step 1, built on IntProgression; it is empty whenever first exceeds
 * last.
 */
package com.synevik.library

class IntRange(start: Int, endInclusive: Int) :
    IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {

    override val start: Int get() = first

    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * All empty ranges are equal and hash to -1, so 5..2 equals EMPTY (1..0).
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
