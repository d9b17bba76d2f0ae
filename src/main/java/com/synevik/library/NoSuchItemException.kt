/*
 * NoSuchElementException subtype, so existing catches for that type also handle it.
 */
package com.synevik.library

import java.util.NoSuchElementException

class NoSuchItemException(message: String): NoSuchElementException(message)
