package com.synevik.library

import io.ktor.utils.io.pool.DefaultPool

/** ktor's DefaultPool under the member names ByteBufferPool3 overrides. */
internal abstract class ObjectPool2<T : Any>(capacity: Int) : DefaultPool<T>(capacity) {
    protected abstract fun create(): T

    protected open fun reset(instance: T): T = instance

    protected open fun validate(instance: T) {}

    final override fun produceInstance(): T = create()

    final override fun clearInstance(instance: T): T = reset(instance)

    final override fun validateInstance(instance: T) = validate(instance)
}
