/*
 * Singleton body content of zero length that prints as "EmptyContent".
 */
package com.synevik.library

public object EmptyContent : NullableBody.Content() {

    override val length: Long = 0L

    override fun toString(): String = "EmptyContent"
}
