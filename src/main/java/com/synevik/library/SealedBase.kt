/*
 * A sealed pair of singletons whose string form and hash code both come from the simple class
 * name.
 */
package com.synevik.library

internal sealed class SealedBase {

	override fun hashCode(): Int = toString().hashCode()

	override fun toString(): String = this::class.simpleName!!

	object Second : SealedBase()

	object First : SealedBase()
}
