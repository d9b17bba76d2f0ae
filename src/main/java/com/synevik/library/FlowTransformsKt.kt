/*
 * Local versions of flow operators built from filter, map and flow: dropping nulls, running a
 * suspend action on each value while passing it on, and pairing each value with a running index.
 */
package com.synevik.library

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

inline fun <T : Any> Flow<T?>.filterNotNull(): Flow<T> = filter { it != null }.map { it!! }
inline fun <T> Flow<T>.onEach(crossinline block: suspend (T) -> Unit): Flow<T> = map {
    it.also {
        block(it)
    }
}
inline fun <T> Flow<T>.withIndex(): Flow<IndexedValue<T>> {
    return flow {
        var idx = 0
        collect {
            // After Int.MAX_VALUE items idx++ wraps, so the next index is Int.MIN_VALUE and the
            // flow fails instead of emitting a negative index.
            val index = idx++
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened")
            }
            emit(IndexedValue(index, it))
        }
    }
}
