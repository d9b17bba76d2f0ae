/*
 * Wraps a nullable Throwable in a plain object that exposes it as cause.
 */
package com.synevik.library

class ThrowableHolder(val cause: Throwable?)
