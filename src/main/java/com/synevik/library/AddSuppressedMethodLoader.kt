/*
 * Looks up Throwable.addSuppressed by reflection and returns null instead of throwing when the
 * lookup fails.
 */
package com.synevik.library

import java.lang.reflect.Method

internal class AddSuppressedMethodLoader : Function0<Method?> {
	override fun invoke(): Method? {
		return runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java) }.getOrNull()
	}
}
