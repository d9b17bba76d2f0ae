package com.synevik.library

/**
 * The source a fetch produced (SourceResult).
 */
interface SourceType
