/*
 * Holds context elements as a persistent linked list, where each node keeps an older left context
 * and one newest element. get looks at element first and then back through left. fold visits the
 * oldest element first. minusKey rebuilds only the nodes above the removed key.
 */
package com.synevik.library

/**
 * A context of [left] plus one [element]; [element]'s key is not in [left].
 */
class CombinedContext(
    private val left: CoroutineContextProvider,
    private val element: CoroutineContextProvider.Element
) : CoroutineContextProvider {

    override fun <E : CoroutineContextProvider.Element> get(key: CoroutineContextProvider.Key<E>): E? =
        element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: Function2Like<R, CoroutineContextProvider.Element, R>): R =
        operation.invoke(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContextProvider.Key<*>): CoroutineContextProvider {
        // The key is at this node, so it is dropped by returning left, which holds no second copy
        // of it.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // If left is unchanged, the key was absent and this node is reused. If left becomes
            // empty, the result is the lone element.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Two contexts are equal when each holds every element of the other, whatever their nesting
     * order.
     */
    override fun equals(other: Any?): Boolean =
        other is CombinedContext && fold(true, ContainsAll(other)) && other.fold(true, ContainsAll(this))

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[$left, $element]"

    private class ContainsAll(private val context: CoroutineContextProvider) :
        Function2Like<Boolean, CoroutineContextProvider.Element, Boolean> {
        override fun invoke(p1: Boolean, p2: CoroutineContextProvider.Element): Boolean = p1 && context[p2.key] == p2
    }
}
