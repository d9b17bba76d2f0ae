/*
 * Sealed base that carries a single Int value for its subclasses.
 */
package com.synevik.library

sealed class IntValue(val value: Int) {

}
