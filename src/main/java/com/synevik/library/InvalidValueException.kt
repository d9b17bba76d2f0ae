/*
 * A Throwable that carries only a message, so catch blocks written for Exception do not catch it.
 */
package com.synevik.library

class InvalidValueException(s: String) : Throwable(s)
