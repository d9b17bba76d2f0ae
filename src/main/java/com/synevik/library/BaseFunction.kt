package com.synevik.library

/**
 * Common supertype of the function-like interfaces, typed by their result.
 */
interface BaseFunction<out R>
