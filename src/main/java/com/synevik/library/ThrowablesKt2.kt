/*
 * Adds a suppressed exception through a method found by reflection and does nothing when that
 * method can't be found.
 */
package com.synevik.library

import java.lang.reflect.Method

internal fun Throwable.addSuppressed(other: Throwable) {
	getAddSuppressedMethod()?.invoke(this, other)
}

private fun getAddSuppressedMethod(): Method? {
	return addSuppressedMethod.value
}

/**
 * The method is looked up once, on first use.
 */
private val addSuppressedMethod: Lazy<Method?> = lazy(AddSuppressedMethodLoader())
