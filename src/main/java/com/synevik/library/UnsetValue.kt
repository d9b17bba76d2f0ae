/*
 * Declares a single shared CodedValue instance built with code 3.
 */
package com.synevik.library

object UnsetValue : CodedValue(3)
