package com.synevik.library

/**
 * Base of fetch results (SourceResult).
 */
abstract class ResultBase
