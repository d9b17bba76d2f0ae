package com.synevik.library

/**
 * Converts data of type T to text and back; the [callFactory] makes the calls it travels by.
 */
internal abstract class BaseConverter<T>(protected val callFactory: CallFactory) {
    abstract fun serialize(data: T): String

    /**
     * An extension on T, so subclasses call it as value.deserialize().
     */
    abstract fun T.deserialize(): T
}
