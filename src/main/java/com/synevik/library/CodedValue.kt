package com.synevik.library

/**
 * A value-coded constant (UnsetValue carries the trip status awaiting confirmation).
 */
abstract class CodedValue(val value: Int)
