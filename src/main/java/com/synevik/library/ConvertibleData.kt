package com.synevik.library

/**
 * Data that a converter turns into text and back (ObjectToStringConverter).
 */
internal interface ConvertibleData
