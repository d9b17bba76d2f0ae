package com.synevik.library

import com.google.gson.JsonObject

/** The value under [key] as an Int, or null when it is absent, null or not a number. */
fun JsonObject.getIntOrNull(key: String): Int? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

/** A one-element list holding [item], or an empty list when it is null. */
fun <T> wrapInList(item: T?): List<T> = listOfNotNull(item)
