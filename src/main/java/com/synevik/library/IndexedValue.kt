package com.synevik.library

/**
 * Данный класс представляет значение характеризуемое его индексом в некоторой последовательности.
 * @property index - индекс значения в последовательности.
 * @property value - значение, хранимое в последовательности.
 *
 */
data class IndexedValue<out T>(val index: Int, val value: T)
