package com.synevik.library

import java.util.concurrent.ConcurrentHashMap

/**
 * Creates maps
 */
fun <K, V> newConcurrentMap(size: Int): MutableMap<K, V> = ConcurrentHashMap<K, V>(size)
