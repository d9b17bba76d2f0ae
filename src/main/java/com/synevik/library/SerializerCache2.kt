/*
 * Holds a concurrent map from type-argument lists to cached serializer results.
 */
package com.synevik.library

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer

internal class SerializerCache2<T> {
	private val cache =  ConcurrentHashMap<List<TypeArgument>, Result2<KSerializer<T>>>()
}
