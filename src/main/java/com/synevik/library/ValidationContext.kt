package com.synevik.library

/**
 * The context a DataValidator handles data in.
 */
internal interface ValidationContext
