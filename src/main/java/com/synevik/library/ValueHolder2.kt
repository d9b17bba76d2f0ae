/*
 * Mutable box holding one value of type T, reassignable after creation.
 */
package com.synevik.library

class ValueHolder2<T>(var value: T)
