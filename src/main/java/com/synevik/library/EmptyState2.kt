/*
 * Single shared instance of NumberedState, created with the number 1.
 */
package com.synevik.library

object EmptyState2 : NumberedState(1)
