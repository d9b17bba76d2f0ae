package com.synevik.library

import kotlin.reflect.KType

/** A type argument of a parametrized serializer, the key of SerializerCache2's entries. */
typealias TypeArgument = KType
