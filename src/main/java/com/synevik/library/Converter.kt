package com.synevik.library

/**
 * Turns data of type T into V (StringToUriMapper).
 */
interface Converter<T, V> {
    fun convert(data: T): V
}
