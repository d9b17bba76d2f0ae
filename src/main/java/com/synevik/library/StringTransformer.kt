/*
 * Single-method interface mapping one string to another, usable as a lambda.
 */
package com.synevik.library

fun interface StringTransformer {

    fun transform(c: String): String
}
